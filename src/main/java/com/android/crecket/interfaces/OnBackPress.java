/*
 * Single-method callback, goBack, taking no arguments and returning nothing.
 */
package com.android.crecket.interfaces;

public interface OnBackPress {

    void goBack();
}
