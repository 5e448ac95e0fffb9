/*
 * Robolectric test of the privacy screen, opened through the navigation drawer and found by its
 * "privacy" tag. Its WebView must load the privacy page while a ProgressDialog shows, and the
 * dialog must close once the WebView client reports the page finished.
 */
package com.android.crecket.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyFragmentTest {

    @Test
    public void loadsThePrivacyPageBehindADialogThatClosesWhenItFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.privacy, 0);
        WebView web = activity.getSupportFragmentManager().findFragmentByTag("privacy").getView().findViewById(R.id.webview);
        String url = "https://sports-portal.example/privacy_policy.html";
        // The shadow WebView only records the requested URL and fetches nothing, which is why the
        // test calls onPageFinished itself below.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Calling the fragment's own WebViewClient directly plays the part of the page finishing
        // loading.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(dialog.isShowing());
    }
}
