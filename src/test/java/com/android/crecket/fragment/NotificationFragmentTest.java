/*
 * Robolectric tests for the notification screen, opened from the activity's options menu. While it
 * shows, the activity's toolbar is hidden and the left drawer is locked closed. Going back, either
 * by the back key or by the arrow on the fragment's own toolbar, must undo both and put
 * HomeFragment back in frame_container. The first test saves two rows through DatabaseHandler
 * before opening the screen, so the list reads them. The second test opens with nothing saved and
 * expects the empty message.
 */
package com.android.crecket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.database.DatabaseHandler;
import com.android.crecket.database.NotificationValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    @Test
    public void listsSavedNotificationsAndTheBackKeyRestoresTheToolbar() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DatabaseHandler handler = new DatabaseHandler(activity);
        for (String title : new String[]{"Toss", "Result"}) {
            NotificationValue value = new NotificationValue();
            value.setTitle(title);
            value.setMessage(title + " message");
            handler.insertValue(value);
        }
        NotificationFragment fragment = open(activity);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        // The RecyclerView is not attached to a window here, so it is measured and laid out by
        // hand at 480 by 800 pixels; without this it would have no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.txt_title);
        // "Result" was inserted second yet shows first, so the list puts the later-inserted row at
        // the top.
        assertEquals("Result", firstTitle.getText().toString());
        // The empty message stays hidden when there are rows to show.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.txt_message).getVisibility());
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // While this screen is open, the drawer must not open by a swipe from the left edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));

        activity.onBackPressed();
        // Runs pending main-looper work, such as an asynchronous fragment pop, before the checks
        // read the restored state.
        shadowOf(Looper.getMainLooper()).idle();
        assertRestored(activity);
    }

    @Test
    public void showsAMessageWhenNothingIsSavedAndTheArrowGoesBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NotificationFragment fragment = open(activity);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.txt_message).getVisibility());

        // This toolbar belongs to the fragment's own layout and is separate from the activity's
        // hidden toolbar.
        Toolbar own = fragment.getView().findViewById(R.id.toolbar);
        assertEquals("Notification", own.getTitle());
        // Clicks every ImageButton child of the toolbar, which takes in the navigation arrow
        // without needing its id.
        for (int i = 0; i < own.getChildCount(); i++) {
            if (own.getChildAt(i) instanceof ImageButton) own.getChildAt(i).performClick();
        }
        assertRestored(activity);
    }

    private static NotificationFragment open(MainActivity activity) {
        // The assertion fails unless the activity reports that it handled the menu item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.notification));
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The activity's toolbar is already gone by now, and the new fragment is read from
        // frame_container.
        assertEquals(View.GONE, toolbar.getVisibility());
        return (NotificationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static void assertRestored(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // Both ways back must leave the activity's toolbar with "title" as its content
        // description.
        assertEquals("title", toolbar.getContentDescription());
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
        // Going back must land on HomeFragment, not leave the notification screen or an empty
        // container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
    }
}
