/*
 * Checks the repeating alarm the app schedules at startup: its 60000 ms interval, that its
 * PendingIntent targets NotificationAlarm, and that firing it makes the app request
 * /admin/fcm_topic.php from the local API server.
 */
package com.android.crecket.broadcast;

import static com.android.crecket.Screens.sent;
import static com.android.crecket.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmTest {

    @Test
    public void theAppsMinuteAlarmPostsToTheTopicEndpoint() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The test schedules nothing itself; the alarm comes from the application's startup.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(NotificationAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Counting earlier requests to the path first lets the wait spot a new one even if other
        // code already hit it.
        int before = sent("path", "/admin/fcm_topic.php").size();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The request goes out on Volley's threads, so until keeps idling the main looper until
        // the server has recorded it.
        until(() -> sent("path", "/admin/fcm_topic.php").size() > before);
    }
}
