/*
 * Hosts the main screen: a toolbar, a navigation drawer, a banner ad and one frame container for
 * fragments. The drawer switches between the home, privacy and more-app screens by hiding and
 * showing tagged fragments in one transaction, and its rate item opens the store page. A
 * notification intent can open a news item or the notification list over home, and these stacked
 * screens go on the back stack. The toolbar's content description, "title" or "back", is a shared
 * flag: navigationLock and navigationRelease set it, and the toolbar click and onBackPressed read
 * it to choose between the drawer and going back.
 */
package com.android.crecket.activity;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.crecket.R;
import com.android.crecket.fragment.AboutFragment;
import com.android.crecket.fragment.CricketNewsDetailFragment;
import com.android.crecket.fragment.HomeFragment;
import com.android.crecket.fragment.MoreAppFragment;
import com.android.crecket.fragment.NotificationFragment;
import com.android.crecket.fragment.OtherAppDetail3Fragment;
import com.android.crecket.fragment.OtherAppFragment;
import com.android.crecket.fragment.PrivacyFragment;
import com.android.crecket.fragment.TeamDetailFragment;
import com.android.crecket.interfaces.OnBackPress;
import com.android.crecket.services.NewsData;
import com.android.crecket.utility.App;
import com.android.crecket.utility.LogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

public class MainActivity extends BaseAppActivity {

    private NavigationView navigation_view;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private AdView adView;
    private TextView txtTitle;

    /**
     * Read once when the activity object is built, before onCreate, and only logged.
     */
    private String firebaseId = App.FirebaseId();

    /**
     * One instance per screen. The drawer and back handlers hide and show these exact objects, so
     * after a restore each field must point at the fragment the manager already holds.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private PrivacyFragment privacyFragment = new PrivacyFragment();
    private MoreAppFragment moreAppFragment = new MoreAppFragment();
    private AboutFragment aboutFragment = new AboutFragment();

    /**
     * Main-thread handler used only for ad retries, so onDestroy can drop every pending retry in
     * one call.
     */
    private Handler handler = new Handler();
    private ImageButton mNavButtonView;
    /**
     * Kept so that navigationRelease can call syncState and put the drawer icon back after
     * navigationLock replaced it with the arrow.
     */
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The views must be found before setToolBar, setNavigation and initAd, which use all of
        // them.
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        adView = findViewById(R.id.adView);
        navigation_view = findViewById(R.id.navigation_view);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


        setToolBar();
        setNavigation();
        initAd();

        LogUtil.loge("firebaseId:-> " + firebaseId);

        Intent intent = getIntent();
        if (savedInstanceState != null) {
            // The fragment manager has restored the screens, so the fields take them over by tag
            // and nothing is added again.
            homeFragment = restored("home", homeFragment);
            privacyFragment = restored("privacy", privacyFragment);
            moreAppFragment = restored("more_app", moreAppFragment);
        } else if (intent != null) {
            // A missing "data" extra, or a type other than 1 or 2, takes the last branch and shows
            // home only.
            NewsData data = (NewsData) intent.getSerializableExtra("data");
            // Both types clear their notification, posted without a tag, and the tagged summary
            // with id 300.
            if (data != null && data.getType() == 1) {
                LogUtil.loge(data.toString());
                // Home is added with the tag "home" so that restored, the drawer and onBackPressed
                // can find it later.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, homeFragment, "home").commit();
                NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancel(data.getNotificationId());
                nMgr.cancel("Notification", 300);
                // Type 1 opens its news item over home, as type 2 below stacks its list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The detail is added without a tag and put on the back stack, so a back
                        // press pops it and shows home again.
                        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, CricketNewsDetailFragment.getInstance(data.getNewsId(), data.getTitle())).addToBackStack("").commit();
                    }
                }, 0);
            } else if (data != null && data.getType() == 2) {
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, homeFragment, "home").commit();
                NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                nMgr.cancel(data.getNotificationId());
                nMgr.cancel("Notification", 300);
                // A zero-delay post runs after onCreate returns. The home add is committed first,
                // so the notification list stacks on top of it and back returns to home. As from
                // the menu over home, "has" is true.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationFragment notificationFragment = new NotificationFragment();
                        Bundle b = new Bundle();
                        b.putBoolean("has", true);
                        notificationFragment.setArguments(b);
                        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, notificationFragment).addToBackStack("").commit();
                    }
                }, 0);
            } else {
                // No notification data, or an unknown type: home alone is added.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, homeFragment, "home").commit();
            }
        } else {
            // Without an intent, home alone is added.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, homeFragment, "home").commit();
        }
    }

    /**
     * Returns the fragment the manager holds under tag, or the given new instance if nothing has
     * that tag. For example, after a rotation with privacy open, "privacy" is found and replaces
     * the fresh field. The cast is unchecked, so each tag must only ever be used for one fragment
     * class.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restored(String tag, T fragment) {
        Fragment found = getSupportFragmentManager().findFragmentByTag(tag);
        return found != null ? (T) found : fragment;
    }

    private void initAd() {
        // Hidden until a load succeeds and hidden again when the ad closes, so a missing ad takes
        // no space.
        adView.setVisibility(View.GONE);
        // Built once and reused by every retry below.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtil.loge("onAdFailedToLoad :-> " + i);
                // Every failure schedules another load 30 seconds later with the same request.
                // This repeats for as long as loads keep failing, until the activity is destroyed.
                // Retry loading the ad after 30 seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adView.loadAd(adRequest);
                    }
                }, 30000);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A pending ad retry would keep this activity after it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setNavigation() {

        // The toggle draws the drawer icon and reacts to drawer open and close events.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.str_open, R.string.str_close);
        drawerLayout.addDrawerListener(toggle);
        // Draws the icon to match the drawer's current closed state.
        toggle.syncState();
        // Home is the first screen shown, so it starts as the checked item.
        navigation_view.setCheckedItem(R.id.home);
        // This replaces the click listener the toggle installed on the toolbar, so a tap can
        // honour the "back" flag set by navigationLock.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbar.getContentDescription().equals("back")) {
                    onBackPressed();
                } else if (drawerLayout.isDrawerVisible(Gravity.LEFT)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Each screen item hides the other added screen fragments and shows or adds its own, all
        // in one commitNow. The switch is therefore done before the handler returns, and only the
        // chosen field stays visible.
        navigation_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                drawerLayout.closeDrawers();
                // Built up front for the hide and show steps. The home branch, when home is not
                // found, commits its own transaction instead.
                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();

                switch (menuItem.getItemId()) {
                    case R.id.home:
                        Fragment homeFragmentByTag = getSupportFragmentManager().findFragmentByTag("home");
                        setToolbarTitle(getResources().getString(R.string.str_fantasy_cricInfo));
                        // Home was never added under its tag, so it is added now with the tag
                        // "home".
                        if (homeFragmentByTag == null) {
                            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, MainActivity.this.homeFragment, "home").commitNow();
                        } else {
                            if (privacyFragment.isAdded()) {
                                fm.hide(privacyFragment);
                            }
                            if (moreAppFragment.isAdded()) {
                                fm.hide(moreAppFragment);
                            }
                            if (aboutFragment.isAdded()) {
                                fm.hide(aboutFragment);
                            }
                            fm.show(homeFragment);
                            fm.commitNow();
                        }
                        break;
                    case R.id.privacy:
                        setToolbarTitle("Privacy");
                        // The first visit adds privacy under its tag, and later visits only show
                        // it. For example, Home, then Privacy, then Home, then Privacy adds it,
                        // hides it, then shows it again.
                        if (getSupportFragmentManager().findFragmentByTag("privacy") == null) {
                            if (homeFragment.isAdded()) {
                                fm.hide(homeFragment);
                            }
                            if (moreAppFragment.isAdded()) {
                                fm.hide(moreAppFragment);
                            }
                            if (aboutFragment.isAdded()) {
                                fm.hide(aboutFragment);
                            }
                            fm.add(R.id.frame_container, privacyFragment, "privacy");
                            fm.commitNow();
                        } else {
                            if (homeFragment.isAdded()) {
                                fm.hide(homeFragment);
                            }
                            if (moreAppFragment.isAdded()) {
                                fm.hide(moreAppFragment);
                            }
                            if (aboutFragment.isAdded()) {
                                fm.hide(aboutFragment);
                            }
                            fm.show(privacyFragment);
                            fm.commitNow();
                        }
                        break;

                    case R.id.more_app:
                        setToolbarTitle("App");
                        // Same pattern as privacy, using the tag "more_app".
                        if (getSupportFragmentManager().findFragmentByTag("more_app") == null) {
                            if (privacyFragment.isAdded()) {
                                fm.hide(privacyFragment);
                            }
                            if (homeFragment.isAdded()) {
                                fm.hide(homeFragment);
                            }
                            if (aboutFragment.isAdded()) {
                                fm.hide(aboutFragment);
                            }
                            fm.add(R.id.frame_container, moreAppFragment, "more_app");
                            fm.commitNow();
                        } else {
                            if (privacyFragment.isAdded()) {
                                fm.hide(privacyFragment);
                            }
                            if (homeFragment.isAdded()) {
                                fm.hide(homeFragment);
                            }
                            if (aboutFragment.isAdded()) {
                                fm.hide(aboutFragment);
                            }
                            fm.show(moreAppFragment);
                            fm.commitNow();
                        }
                        break;
                    case R.id.rate:
                        final String packageName = getPackageName();
                        try {
                            // The market scheme opens the store app. If no activity handles it,
                            // ActivityNotFoundException is thrown and the web page is opened
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        break;
                }
                // Returning true marks the tapped item, rate included, as checked in the drawer.
                return true;
            }
        });

    }

    private void setToolBar() {
        toolbar.setTitle(getResources().getString(R.string.str_fantasy_cricInfo));
        // "title" marks drawer mode for the toolbar click and for onBackPressed.
        toolbar.setContentDescription("title");
        toolbar.setTitleTextColor(Color.WHITE);
        // Reach the toolbar's private title view
        try {
            // Toolbar creates this view lazily when a non-empty title is set, so the setTitle call
            // above must come first. If the lookup fails, txtTitle stays null and only a stack
            // trace is printed.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            txtTitle = (TextView) f.get(toolbar);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Installed as the action bar only after it is configured, so the options menu inflates
        // into it.
        setSupportActionBar(toolbar);
    }

    /**
     * Back is handled in three tiers. An open drawer closes. In title mode, a hidden home is shown
     * again. In back mode, the fragment in the container decides. For example, on Privacy a press
     * shows home, checks it and resets the title, and a second press takes the default path.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerVisible(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (toolbar.getVisibility() == View.VISIBLE && toolbar.getContentDescription().equals("title")) {

            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("home");
            // Home is visible, so the default runs: it pops a back-stack entry or finishes the
            // activity.
            if ((fragmentByTag != null && !fragmentByTag.isHidden())) {

                super.onBackPressed();

            } else {
                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                if (privacyFragment.isAdded()) {
                    fm.hide(privacyFragment);
                }
                if (moreAppFragment.isAdded()) {
                    fm.hide(moreAppFragment);
                }
                if (aboutFragment.isAdded()) {
                    fm.hide(aboutFragment);
                }
                // The check and the title are reset by hand because this path skips the drawer
                // listener.
                navigation_view.setCheckedItem(R.id.home);
                toolbar.setTitle(getResources().getString(R.string.str_fantasy_cricInfo));
                fm.show(homeFragment);
                // Committed asynchronously, unlike the drawer switches, which use commitNow.
                fm.commit();
            }
        } else {

            // The fragment most recently added to the container, which is the one on top in back
            // mode.
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.frame_container);
            if (fragmentById instanceof HomeFragment) {
                super.onBackPressed();
            } else if (fragmentById instanceof CricketNewsDetailFragment) {
                // Each listed screen implements OnBackPress. It is stored as onBack, and goBack
                // lets the screen decide what back means.
                setOnBack((OnBackPress) fragmentById);
                onBack.goBack();
            } else if (fragmentById instanceof OtherAppFragment) {
                setOnBack((OnBackPress) fragmentById);
                onBack.goBack();
            } else if (fragmentById instanceof TeamDetailFragment) {
                setOnBack((OnBackPress) fragmentById);
                onBack.goBack();
            } else if (fragmentById instanceof NotificationFragment) {
                setOnBack((OnBackPress) fragmentById);
                onBack.goBack();
            } else if (fragmentById instanceof OtherAppDetail3Fragment) {
                setOnBack((OnBackPress) fragmentById);
                onBack.goBack();
            } else {
                // Any other fragment, or none, uses the default back behaviour.
                super.onBackPressed();
            }
        }
    }

    /**
     * GONE rather than INVISIBLE. A hidden toolbar also makes onBackPressed skip the title-mode
     * branch and pass back to the top fragment.
     */
    public void showToolbar(boolean show) {
        if (show) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Changes only the text. The mode flag in the content description is left as it is.
     */
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Switches to back mode. The arrow icon replaces the drawer icon, "back" routes the toolbar
     * click and onBackPressed to going back, and the lock stops the drawer from being swiped open.
     */
    public void navigationLock() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setContentDescription("back");
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Reverses navigationLock. syncState redraws the toggle's drawer icon over the arrow.
     */
    public void navigationRelease() {
        toolbar.setContentDescription("title");
        toggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored, and this method always reports the item as handled.
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.notification:
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame_container);
                // True only when the top fragment is one of the three drawer screens. For example,
                // from a news detail the top fragment is CricketNewsDetailFragment, so has stays
                // false. NotificationFragment reads it from its arguments.
                boolean has = false;

                if (f instanceof HomeFragment) {
                    has = true;
                }
                if (f instanceof PrivacyFragment) {
                    has = true;
                }
                if (f instanceof MoreAppFragment) {
                    has = true;
                }

                NotificationFragment notificationFragment = new NotificationFragment();
                Bundle b = new Bundle();
                b.putBoolean("has", has);
                notificationFragment.setArguments(b);
                // Added without a tag and put on the back stack, so a back press removes it and
                // shows the screen below.
                getSupportFragmentManager().beginTransaction().add(R.id.frame_container, notificationFragment).addToBackStack("").commit();
                break;
        }
        return true;
    }

}
