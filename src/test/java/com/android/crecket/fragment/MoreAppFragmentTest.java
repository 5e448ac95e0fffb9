/*
 * Robolectric tests for the more-apps list, opened through the navigation drawer. The list must
 * show the apps from the "all_apps" request, and tapping a card must start an activity whose data
 * is that app's link. The second test makes the shadow application refuse intents that no activity
 * resolves. The same tap must then show a toast and start nothing.
 */
package com.android.crecket.fragment;

import static com.android.crecket.Screens.recreateView;
import static com.android.crecket.Screens.row;
import static com.android.crecket.Screens.startHome;
import static com.android.crecket.Screens.tap;
import static com.android.crecket.Screens.top;
import static com.android.crecket.Screens.lastTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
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
public class MoreAppFragmentTest {

    @Test
    public void listsAppsAndOpensALinkWithASchemeAdded() {
        MainActivity activity = startHome();
        RecyclerView list = openMoreApps(activity);
        View app = row(list, 2, 0);
        assertEquals("Live Score Pro", ((TextView) app.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("all_apps", lastTask("all_apps").get("task"));
        tap(app.findViewById(R.id.mCardView));
        // getNextStartedActivity removes each started intent from the queue in order, so the next
        // call sees only the intent from the second tap.
        assertEquals("http://play.example/app1", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(row(list, 2, 1).findViewById(R.id.mCardView));
        assertEquals("https://play.example/app2", shadowOf(activity).getNextStartedActivity().getDataString());
        // The fragment is found by its "more_app" tag, and rebuilding its view must still show the
        // two apps.
        assertEquals(2, recreateView(activity.getSupportFragmentManager().findFragmentByTag("more_app")).getAdapter().getItemCount());
    }

    @Test
    public void saysWhyWhenNoAppCanOpenTheLink() {
        MainActivity activity = startHome();
        // checkActivities(true) makes the shadow throw ActivityNotFoundException for intents that
        // no registered activity resolves, so the tap cannot open the link.
        shadowOf(activity.getApplication()).checkActivities(true);
        RecyclerView list = openMoreApps(activity);
        tap(row(list, 2, 0).findViewById(R.id.mCardView));
        // Only checks that some toast appeared; its exact text is not pinned down.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // No activity was started, so the queue of started intents is empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the screen through the drawer menu item, as a user would. The fragment and its view
     * must already exist when performIdentifierAction returns, because they are looked up right
     * away under the "more_app" tag.
     */
    private static RecyclerView openMoreApps(MainActivity activity) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.more_app, 0);
        return activity.getSupportFragmentManager().findFragmentByTag("more_app").getView().findViewById(R.id.recyclerview);
    }
}
