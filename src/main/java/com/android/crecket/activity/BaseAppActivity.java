/*
 * Base activity that stores one OnBackPress handler, set through setOnBack, for subclasses to call
 * on back.
 */
package com.android.crecket.activity;

import android.support.v7.app.AppCompatActivity;

import com.android.crecket.interfaces.OnBackPress;

public class BaseAppActivity extends AppCompatActivity {

    protected OnBackPress onBack;

    public void setOnBack(OnBackPress onBack) {
        this.onBack = onBack;
    }
}
