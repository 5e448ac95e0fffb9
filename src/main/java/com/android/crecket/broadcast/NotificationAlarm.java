/*
 * Receives a broadcast and fires one POST request to a fixed admin endpoint through the app's
 * shared Volley queue, then logs either the response text or the error message; nothing else is
 * done with the result.
 */
package com.android.crecket.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.crecket.utility.LogUtil;
import com.android.crecket.utility.VolleySingleton;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class NotificationAlarm extends BroadcastReceiver {
    /**
     * Set on every onReceive so that execute can reach the shared request queue.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        execute();
    }

    private void execute() {
        String url = "https://service.example/admin/fcm_topic.php";
        // Sends no form parameters of its own; the two listeners below only log.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtil.loge(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.loge("Error:-> " + error.getMessage());
            }
        });
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
        LogUtil.loge("Url:-> " + stringRequest.getUrl());
    }

}
