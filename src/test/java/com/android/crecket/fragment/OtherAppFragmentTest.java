/*
 * Robolectric test of OtherAppFragment. It is built by getInstance from a NewsTeamDataItem and
 * added straight into the activity's frame. The test checks the app name, team name and team
 * detail, and that one image view is added per screenshot URL. commitNow makes the fragment's view
 * exist before the assertions read it.
 */
package com.android.crecket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.pojo.NewsTeamDataItem;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherAppFragmentTest {

    @Test
    public void showsTheItemWithOneImagePerScreenshot() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NewsTeamDataItem item = new NewsTeamDataItem();
        item.setAppName("Dream Picks");
        item.setTeamName("Royal XI");
        item.setTeamDetail("Bat first");
        // Two screenshot URLs, so exactly two image views are expected.
        item.setScreenshots(Arrays.asList("https://news-portal.example/images/s1.png", "https://news-portal.example/images/s2.png"));
        OtherAppFragment fragment = OtherAppFragment.getInstance(item, "Teams");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment).commitNow();

        assertEquals("Dream Picks", text(fragment, R.id.txt_app_name));
        assertEquals("Royal XI", text(fragment, R.id.txt_team_name));
        assertEquals("Bat first", text(fragment, R.id.txt_team_detail));
        // The image views sit two levels below add_view_image: its first child, then that child's
        // first child, holds one view per screenshot.
        ViewGroup images = (ViewGroup) ((ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.add_view_image)).getChildAt(0)).getChildAt(0);
        assertEquals(2, images.getChildCount());
        // Images don't decode here: the controller names the request's URI.
        SimpleDraweeView second = (SimpleDraweeView) images.getChildAt(1);
        // Checking the second image rather than only the count also proves that the screenshots
        // keep their order.
        assertTrue(second.getController().toString().contains("https://news-portal.example/images/s2.png"));
    }

    /**
     * Reads the text of a TextView in the fragment's view by id; the cast fails if that id is not
     * a TextView.
     */
    private static String text(OtherAppFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
