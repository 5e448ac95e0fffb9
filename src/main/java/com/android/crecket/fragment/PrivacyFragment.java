/*
 * Shows the privacy policy web page in a WebView, with a progress dialog over the activity from
 * the time the view is created until the page reports that it has finished loading.
 */
package com.android.crecket.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;

public class PrivacyFragment extends BaseFragment {

    private MainActivity activity;
    private WebView web_view;
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment must be hosted by MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_privacy, container, false);
        web_view = view.findViewById(R.id.webview);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is built on the activity, not the fragment's view, so it appears before the
        // WebView has loaded anything.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait Loading...");
        progressDialog.show();
        web_view.getSettings().setLoadsImagesAutomatically(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_view.loadUrl("https://sports-portal.example/privacy_policy.html");
        // onPageFinished can fire more than once for one load, so the isShowing check lets only
        // the first call dismiss the dialog.
        web_view.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The dialog's window belongs to the activity, so it goes with the view.
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
