package com.android.crecket.utility;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs App through this class: Fresco's SoLoader has no native library folder here.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
