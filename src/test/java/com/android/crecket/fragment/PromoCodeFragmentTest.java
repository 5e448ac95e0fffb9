/*
 * Robolectric test for the promo code list on the home screen. It reads a card's app name, link,
 * shortened description and code. It taps the code, which must copy it to the clipboard and show a
 * "Copy" toast. It then pulls to refresh and checks that the list holds two items, also after its
 * view is rebuilt.
 */
package com.android.crecket.fragment;

import static com.android.crecket.Screens.fragment;
import static com.android.crecket.Screens.recreateView;
import static com.android.crecket.Screens.row;
import static com.android.crecket.Screens.startHome;
import static com.android.crecket.Screens.tap;
import static com.android.crecket.Screens.until;
import static com.android.crecket.Screens.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoCodeFragmentTest {

    @Test
    public void listsCodesAndTappingACodeCopiesIt() {
        MainActivity activity = startHome();
        RecyclerView list = fragment(activity, PromoCodeFragment.class).getView().findViewById(R.id.recyclerview);
        View promo = row(list, 2, 0);
        assertEquals("Fantasy Eleven", text(promo, R.id.txt_app_name));
        assertEquals("https://play.example/fantasy11", text(promo, R.id.txt_app_link));
        // Long descriptions are cut and end with a "... Read More" label; only the ending is
        // checked, not where the cut falls.
        assertTrue(text(promo, R.id.txt_app_desc).endsWith("... Read More"));
        TextView code = promo.findViewById(R.id.txt_invite_code);
        assertEquals("CRICK100", code.getText().toString());

        // The tap goes to the code view itself, not the whole card.
        tap(code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the primary clip.
        assertEquals("CRICK100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());

        pullDown(list);
        // The refresh answers asynchronously, so rows are counted only after the "Update" toast
        // appears.
        until(() -> "Update".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        // The rebuilt view must show the same two items as before.
        assertEquals(2, recreateView(fragment(activity, PromoCodeFragment.class)).getAdapter().getItemCount());
    }

    /**
     * Reads the text of a TextView inside one list row by id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
