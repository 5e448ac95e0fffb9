/*
 * Robolectric tests that feed FBMessagingService one data message each and inspect what it posts
 * and saves. receive builds the payload of type, news id, title, message and image, and delivers
 * it. It checks that two notifications exist, one a group summary under tag "Notification" and id
 * 300, and returns the other. The tests then read the content intent's NewsData extra, the
 * notification template, the large icon and the DatabaseHandler rows. Type "1" must post a
 * big-text notification and save nothing, type "2" is saved and posted in big-picture style, and
 * an unreachable image must still leave a posted notification.
 */
package com.android.crecket.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.crecket.activity.MainActivity;
import com.android.crecket.database.DatabaseHandler;
import com.android.crecket.database.NotificationValue;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FBMessagingServiceTest {
    /**
     * A file URI to an icon in the app's resources, so the service can load the image without the
     * network; the relative path resolves against the working directory, which must be the module
     * folder.
     */
    private static final String IMAGE = new File("src/main/res/drawable/ic_app_icon.png").toURI().toString();

    @Test
    public void typeOnePostsANotificationThatOpensItsNews() {
        Notification notification = receive("1", IMAGE);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The message's fields reach MainActivity as a serializable NewsData extra under the key
        // "data".
        NewsData data = (NewsData) intent.getSerializableExtra("data");
        assertEquals("5", data.getNewsId());
        assertEquals("Final today", data.getTitle());
        assertEquals(1, data.getType());
        // The posted notification is found under the notification id stored in its own NewsData.
        assertEquals(notification, notifications().getNotification(data.getNotificationId()));
        assertEquals("Final today", notification.extras.getString(Notification.EXTRA_TITLE));
        // The image loaded, so it is set as the large icon.
        assertNotNull(notification.getLargeIcon());
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        // A type "1" message is posted but never written to the database.
        assertTrue(new DatabaseHandler(RuntimeEnvironment.getApplication()).getAll().isEmpty());
    }

    @Test
    public void otherTypesAreSavedThenPostedWithTheBigPicture() {
        Notification notification = receive("2", IMAGE);
        List<NotificationValue> saved = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAll();
        assertEquals(1, saved.size());
        assertEquals("Final today", saved.get(0).getTitle());
        assertEquals("Toss at nine", saved.get(0).getMessage());
        // The image URL is stored exactly as it was received.
        assertEquals(IMAGE, saved.get(0).getImageUrl());
        NewsData data = (NewsData) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("data");
        assertEquals(2, data.getType());
        // For this type no news id reaches NewsData, even though the payload carried "5".
        assertNull(data.getNewsId());
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void aMissingImageStillPostsTheNotification() {
        Notification notification = receive("3", "https://news-portal.example/images/none.png");
        // The image URL cannot be loaded, so no large icon is set, but the message text still
        // shows.
        assertNull(notification.getLargeIcon());
        assertEquals("Toss at nine", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Delivers one message and returns its notification, after checking the group summary. */
    private static Notification receive(String type, String image) {
        Map<String, String> payload = new HashMap<>();
        payload.put("type", type);
        payload.put("news_id", "5");
        payload.put("title", "Final today");
        payload.put("message", "Toss at nine");
        payload.put("image", image);
        // setupService creates the service and runs onCreate before the message is delivered; the
        // topic and message id passed here are not checked.
        Robolectric.setupService(FBMessagingService.class).onMessageReceived(new RemoteMessage("/topics/news_topic", "m1", payload));
        ShadowNotificationManager manager = notifications();
        // Exactly two posts per message: the message's own notification plus its group summary.
        assertEquals(2, manager.size());
        assertTrue(manager.getNotification("Notification", 300).isGroupSummary());
        // Returns the first notification that is not a group summary.
        for (Notification n : manager.getAllNotifications()) {
            if (!n.isGroupSummary()) return n;
        }
        throw new AssertionError("no notification posted");
    }

    /**
     * Shadow of the application's NotificationManager, the same one the service posts through.
     */
    private static ShadowNotificationManager notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
