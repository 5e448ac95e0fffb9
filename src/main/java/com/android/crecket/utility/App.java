/*
 * Runs at application start-up. It records itself as the shared instance and caches the messaging
 * token. It then initialises the ads and image-loading libraries and Firebase, subscribes the
 * device to the news topic and schedules a repeating broadcast alarm.
 */
package com.android.crecket.utility;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.android.crecket.R;
import com.android.crecket.broadcast.NotificationAlarm;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Timer;

public class App extends Application {

    private static App app;
    private static String id;
    private Timer timer = new Timer();
    private AlarmManager alarmManager;

    /**
     * Returns the instance recorded in onCreate.
     */
    public static App getInstance() {
        if (app == null)
            app = new App();
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        FirebaseId();
        MobileAds.initialize(this, getResources().getString(R.string.str_app_id));
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).setDiskCacheEnabled(true).build());
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The subscription completes asynchronously; the listener only logs whether it succeeded.
        FirebaseMessaging.getInstance().subscribeToTopic("news_topic").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                LogUtil.loge(task.isSuccessful() + "");
            }
        });
        setAlarm();
    }

    public static String FirebaseId() {
        // Only a non-null token is kept, so if a fetch returns null the next call asks again.
        if (id == null) {
            id = FirebaseInstanceId.getInstance().getToken();
            return id;
        } else {
            return id;
        }
    }

    private void setAlarm() {
        Intent intent = new Intent(this, NotificationAlarm.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Fires NotificationAlarm at once and then every 60,000 ms, waking the device. Because the
        // PendingIntent reuses request code 0, each app start replaces this alarm instead of
        // adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60, alarmIntent);
    }
}
