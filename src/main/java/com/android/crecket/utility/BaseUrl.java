/*
 * Holds the server root address and the script paths appended to it.
 */
package com.android.crecket.utility;

public class BaseUrl {
    public static final String BASE_URL = "https://news-portal.example/";

    public class FileName {
        public static final String API = "api/api.php";
        public static final String FCM_TOPIC = "admin/fcm_topic.php";
    }
}
