/*
 * Robolectric tests of MainActivity's screen switching: the launch state, the drawer routes (rate,
 * privacy, home, more app), back handling, recreation and notification intents carrying NewsData.
 * The helpers work together: select fires a navigation menu item as a tap would, handle makes a
 * view URI resolvable so the rate target can be observed, launch starts the activity with a
 * NewsData extra, and postNotifications posts notifications that opening one must clear.
 */
package com.android.crecket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.android.crecket.Screens.fragment;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.android.crecket.R;
import com.android.crecket.fragment.AboutFragment;
import com.android.crecket.fragment.CricketNewsDetailFragment;
import com.android.crecket.fragment.CricketNewsFragment;
import com.android.crecket.fragment.HomeFragment;
import com.android.crecket.fragment.NotificationFragment;
import com.android.crecket.fragment.PrivacyFragment;
import com.android.crecket.fragment.PromoCodeFragment;
import com.android.crecket.services.NewsData;
import com.android.crecket.utility.App;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHome() {
        // setupActivity runs create through resume, so the home fragment, its tabs and the topic
        // subscription already exist.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), toolbar.getTitle());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("News", pager.getAdapter().getPageTitle(0));
        assertEquals("Promo Code", pager.getAdapter().getPageTitle(1));
        // The tab fragments sit on the activity's manager, which is why fragment() can find them
        // there.
        assertTrue(fragment(activity, CricketNewsFragment.class).isAdded());
        assertTrue(fragment(activity, PromoCodeFragment.class).isAdded());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news_topic"));
        assertSame(activity.getApplication(), App.getInstance());
    }

    /**
     * With checkActivities(true) an intent that no activity resolves cannot start, so only the web
     * URI is reachable at first. Once the market URI is also registered, it is the one opened.
     */
    @Test
    public void rateOpensTheMarketElseTheWebStore() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=com.android.crecket");
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.android.crecket");
        handle(activity, web);
        select(activity, R.id.rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        handle(activity, market);
        select(activity, R.id.rate);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Drawer screens hide home rather than remove it. Back from more_app hides that screen, shows
     * home again, resets the title and checks the home item, without finishing the activity.
     */
    @Test
    public void drawerScreensReturnHomeByDrawerAndBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        select(activity, R.id.privacy);
        assertEquals("Privacy", toolbar.getTitle());
        assertTrue(home.isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("privacy") instanceof PrivacyFragment);

        select(activity, R.id.home);
        assertFalse(home.isHidden());
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), toolbar.getTitle());

        select(activity, R.id.more_app);
        assertEquals("App", toolbar.getTitle());
        activity.onBackPressed();
        // Runs the fragment transaction that back posts before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("more_app").isHidden());
        assertEquals(activity.getString(R.string.str_fantasy_cricInfo), toolbar.getTitle());
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertEquals(R.id.home, navigation.getCheckedItem().getItemId());
        assertFalse(activity.isFinishing());
    }

    /**
     * After recreate the restored fragments must not be duplicated: exactly one HomeFragment
     * exists, and choosing home still hides the restored privacy screen.
     */
    @Test
    public void aRecreatedActivityKeepsOneHomeAndSwitchesTheRestoredScreens() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        select(app.get(), R.id.privacy);
        MainActivity activity = app.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        select(activity, R.id.home);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("privacy").isHidden());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
    }

    /**
     * The first back only closes the open drawer. The second, on home, finishes the activity.
     */
    @Test
    public void backClosesTheDrawerThenFinishesOnHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(Gravity.LEFT, false);
        activity.onBackPressed();
        // idleFor and computeScroll let the drawer's close animation settle before isDrawerVisible
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Added straight to frame_container with commitNow, so its view exists as soon as the call
     * returns.
     */
    @Test
    public void aboutFragmentInflates() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AboutFragment about = new AboutFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.frame_container, about).commitNow();
        assertNotNull(about.getView());
    }

    /**
     * A type 1 extra stacks CricketNewsDetailFragment over home, with arguments "id" and "title"
     * taken from NewsData. Both posted notifications, id 123 and the tagged id 300, must be
     * cancelled. Back returns to HomeFragment and restores the toolbar's "title" content
     * description.
     */
    @Test
    public void typeOneNotificationOpensItsNewsOverHome() {
        NotificationManager manager = postNotifications(123);
        MainActivity activity = launch(new NewsData("7", 1, "Final", 123));
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(top instanceof CricketNewsDetailFragment);
        assertEquals("7", top.getArguments().getString("id"));
        assertEquals("Final", top.getArguments().getString("title"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        activity.onBackPressed();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HomeFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("title", toolbar.getContentDescription());
    }

    /**
     * A type 2 extra stacks the saved notification list instead, and also clears both
     * notifications.
     */
    @Test
    public void typeTwoNotificationStacksTheListOverHome() {
        NotificationManager manager = postNotifications(456);
        MainActivity activity = launch(new NewsData(2, 456));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof NotificationFragment);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /**
     * Posts one untagged notification under id and one tagged "Notification" with id 300, so a
     * test can tell whether opening the activity clears more than the notification named in
     * NewsData.
     */
    private static NotificationManager postNotifications(int id) {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(context, "Notification").setSmallIcon(R.drawable.ic_app_icon).build();
        manager.notify(id, notification);
        manager.notify("Notification", 300, notification);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        return manager;
    }

    /**
     * setup runs create through resume; idling then runs the transactions posted while the extra
     * is handled.
     */
    private static MainActivity launch(NewsData data) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * performIdentifierAction is true only if the menu has that id and performed its action, so a
     * missing drawer item fails here.
     */
    private static void select(MainActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertTrue(navigation.getMenu().performIdentifierAction(id, 0));
    }

    /**
     * Registers a made-up activity for ACTION_VIEW on uri so the package manager resolves it; the
     * package and class names are arbitrary.
     */
    private static void handle(MainActivity activity, Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
