/*
 * Shows one news item. It reads the NewsData extra "data" from the launching intent and adds a
 * CricketNewsDetailFragment for that item's id and title to the frame container.
 */
package com.android.crecket.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.android.crecket.R;
import com.android.crecket.fragment.CricketNewsDetailFragment;
import com.android.crecket.services.NewsData;

public class NotificationActivity extends BaseAppActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification);
        // The intent must carry "data", because its id and title are read without a null check.
        NewsData data = (NewsData) getIntent().getSerializableExtra("data");
        CricketNewsDetailFragment cricketNewsDetailFragment = CricketNewsDetailFragment.getInstance(data.getNewsId(), data.getTitle());
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.frame_container, cricketNewsDetailFragment);
        fm.commit();
    }
}
