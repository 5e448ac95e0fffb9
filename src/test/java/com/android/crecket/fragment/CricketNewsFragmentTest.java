/*
 * Robolectric tests for the news list on the home screen. They start MainActivity and read a news
 * card's title and its shortened description. They pull to refresh, check the form the app posts,
 * and check the toasts shown when the API has no news or cannot be reached. The data ApiServer
 * serves is static state shared by every test in the JVM, so restoreData resets it after each
 * test. The last test stops the server and restarts it in finally so later tests can reach it.
 */
package com.android.crecket.fragment;

import static com.android.crecket.Screens.fragment;
import static com.android.crecket.Screens.idle;
import static com.android.crecket.Screens.lastTask;
import static com.android.crecket.Screens.pullDown;
import static com.android.crecket.Screens.recreateView;
import static com.android.crecket.Screens.row;
import static com.android.crecket.Screens.startHome;
import static com.android.crecket.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.utility.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CricketNewsFragmentTest {

    /**
     * Runs after every test, whether it passes or fails: setData(null) reloads the default data
     * file, which undoes setData("/api/empty.json") from the empty-news test.
     */
    @After
    public void restoreData() {
        ApiServer.setData(null);
    }

    @Test
    public void showsNewsCardsAndPullToRefreshUpdatesThem() {
        MainActivity activity = startHome();
        RecyclerView list = fragment(activity, CricketNewsFragment.class).getView().findViewById(R.id.recyclerview);
        View card = row(list, 2, 0);
        assertEquals("Mumbai vs Chennai: Match Preview", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        String description = ((TextView) card.findViewById(R.id.txt_desc_one)).getText().toString();
        assertTrue(description, description.startsWith("Mumbai host Chennai") && description.endsWith("... MORE"));
        // The description is cut at 100 characters and followed by "... MORE", which is 3 dots, a
        // space and 4 letters, so its length is 100 + 8 = 108.
        assertEquals(100 + "... MORE".length(), description.length());
        // Once the list has loaded, the progress bar must be hidden, not just invisible.
        assertEquals(View.GONE, fragment(activity, CricketNewsFragment.class).getView().findViewById(R.id.progressBar).getVisibility());

        pullDown(list);
        // The refresh answers asynchronously, so the rows are counted only after the latest toast
        // reads "Update".
        until(() -> "Update".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
        // Rebuilding the fragment's view must still give the same two items.
        assertEquals(2, recreateView(fragment(activity, CricketNewsFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void sendsTheFirebaseIdAsDeviceId() {
        startHome();
        // The request goes out asynchronously, so the test waits until a form with task "all_news"
        // has been recorded.
        until(() -> lastTask("all_news") != null);
        assertEquals(App.FirebaseId(), lastTask("all_news").get("device_id"));
        // Checks that the id is not empty, so the equality above cannot pass on two empty strings.
        assertTrue(App.FirebaseId().length() > 0);
    }

    @Test
    public void saysNotFoundWhenTheApiHasNoNews() {
        // With this file, answer() is expected to find no news, and an empty result makes the
        // server reply with status "0", which the app must show as "Not Found".
        ApiServer.setData("/api/empty.json");
        startHome();
        until(() -> ShadowToast.showedToast("Not Found"));
    }

    @Test
    public void saysTryAgainWhenTheApiCannotBeReached() {
        // With the server stopped, every request fails at the network level, and the app must
        // report this as "Try again".
        ApiServer.stop();
        try {
            Robolectric.setupActivity(MainActivity.class);
            idle(1500);
            until(() -> ShadowToast.showedToast("Try again"));
        } finally {
            // Restarts in finally so that a failing assertion does not leave the server down for
            // later tests; start() keeps the data already loaded.
            ApiServer.start();
        }
    }
}
