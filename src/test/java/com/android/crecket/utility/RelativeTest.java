/*
 * Robolectric test that Relative, measured inside a 500 by 500 FrameLayout, ends up 250 by 250,
 * half the space offered, and that a "Call" toast appears along the way.
 */
package com.android.crecket.utility;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RelativeTest {

    @Test
    public void measuresAtItsFixedSizeInsideALayout() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        Relative relative = new Relative(frame.getContext());
        frame.addView(relative);
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        frame.measure(spec, spec);
        // Layout is needed because getWidth and getHeight stay 0 until the view has been laid out.
        frame.layout(0, 0, 500, 500);
        assertEquals(250, relative.getWidth());
        assertEquals(250, relative.getHeight());
        assertEquals("Call", ShadowToast.getTextOfLatestToast());
    }
}
