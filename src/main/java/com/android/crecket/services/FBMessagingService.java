/*
 * Turns each incoming push message that carries a data payload into a posted system notification.
 * onMessageReceived draws a fresh random id, stores the payload in a field and calls
 * notificationInit, which reads that field. For type 1, notificationInit builds a tap intent
 * carrying the news id and title; any other type first saves the title, message and image address
 * to the local database. It then downloads the payload's image for the large icon and expanded
 * style, creates the channel on Android O and later, and posts the notification followed by a
 * group summary. Messages with an empty data map are only logged.
 */
package com.android.crecket.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.android.crecket.R;
import com.android.crecket.activity.MainActivity;
import com.android.crecket.database.DatabaseHandler;
import com.android.crecket.database.NotificationValue;
import com.android.crecket.utility.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Random;

public class FBMessagingService extends FirebaseMessagingService {

    /**
     * Payload of the message being handled. onMessageReceived sets it just before notificationInit
     * reads it, so those two steps must stay in that order.
     */
    private Map<String, String> map;
    private final int NOTIFICATION_ID = 237;
    private String GROUP_KEY = "Group";
    private String CHANNEL_ID = "Notification";
    private DatabaseHandler handler;
    /**
     * Id of the current message. It is reused as the PendingIntent request code and as the
     * notification id, so each message gets its own slot.
     */
    private int noticationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogUtil.loge(remoteMessage.getFrom());
        int size = remoteMessage.getData().size();
        LogUtil.loge("Size " + size);
        // The id is drawn before the size check, so it changes even for messages that post
        // nothing.
        noticationId = notificationId();
        LogUtil.loge("noticationId " + noticationId);

        LogUtil.loge("MessageId " + remoteMessage.getMessageId());
        if (size > 0) {
            LogUtil.loge("Size " + remoteMessage.getData().toString());
            map = remoteMessage.getData();
            notificationInit();
        }
    }

    private void notificationInit() {
        PendingIntent intent = null;
        NewsData data;
        // A missing or non-numeric "type" makes parseInt throw NumberFormatException before
        // anything is posted.
        int type = Integer.parseInt(map.get("type"));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        if (1 == type) {
            String id = map.get("news_id");
            String title = map.get("title");
            data = new NewsData(id, type, title, noticationId);
            Intent detailIntent = new Intent(this, MainActivity.class);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            detailIntent.putExtra("data", data);
            // The request code differs for each message, so FLAG_UPDATE_CURRENT does not overwrite
            // the extras of an earlier notification's intent.
            intent = PendingIntent.getActivity(this, noticationId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Every type other than 1, including type 2, is saved through DatabaseHandler before
            // it is shown.
            handler = new DatabaseHandler(this);
            NotificationValue values = new NotificationValue();
            values.setTitle(map.get("title"));
            values.setMessage(map.get("message"));
            values.setImageUrl(map.get("image"));
            handler.insertValue(values);
            data = new NewsData(type, noticationId);
            Intent detailIntent = new Intent(this, MainActivity.class);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            detailIntent.putExtra("data", data);
            intent = PendingIntent.getActivity(this, noticationId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        builder.setSmallIcon(R.drawable.ic_app_icon);
        builder.setContentTitle(map.get("title"));
        builder.setContentText(map.get("message"));
        builder.setSmallIcon(R.drawable.ic_app_icon);
        builder.setGroup(GROUP_KEY);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setContentIntent(intent);
        try {
            // A missing "image" key makes the URL constructor throw MalformedURLException, which
            // is an IOException. The catch below then skips the large icon and style, and the
            // notification is still posted.
            URL url = new URL(map.get("image"));
            InputStream inputStream = url.openConnection().getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            builder.setLargeIcon(bitmap);

            // Type 2 expands to the downloaded picture and other types expand to the full message
            // text, but only once the image has loaded.
            if (type == 2)
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(bitmap));
            else
                builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(map.get("title")).bigText(map.get("message")));
        } catch (IOException e) {
            System.out.println(e);
        }

        builder.build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on earlier versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Hello", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        Notification.Builder groupBuilder = null;
        // This summary shares GROUP_KEY with the per-message notifications, so the system bundles
        // them under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            groupBuilder = new Notification.Builder(this, CHANNEL_ID);
            groupBuilder.setSmallIcon(R.drawable.ic_app_icon);
            groupBuilder.setAutoCancel(true);
            groupBuilder.setGroup(GROUP_KEY);
            groupBuilder.setGroupSummary(true);
        }
        // The id is read back from data, which was built with noticationId in both branches.
        manager.notify(data.getNotificationId(), builder.getNotification());
        // The fixed tag and id 300 make each new summary replace the previous one rather than add
        // another.
        if (groupBuilder != null)
            manager.notify(CHANNEL_ID, 300, groupBuilder.build());
    }

    public int notificationId() {
        // Yields 100000 to 999999 inclusive: nextInt(900000) gives 0 to 899999, and the offset
        // adds 100000.
        return new Random().nextInt(900000) + 100000;
    }
}
