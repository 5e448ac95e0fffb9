/*
 * Writes every message to the error log under one tag, prefixed with "::".
 */
package com.android.crecket.utility;

import android.util.Log;

public class LogUtil {
    public static void loge(String message) {
        Log.e("TAG_", ":: " + message);
    }
}
