/*
 * Callback contract that takes a string and a Fresco SimpleDraweeView to load into.
 */
package com.android.crecket.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;

public interface ImageLoader {

    void imageView(String string, SimpleDraweeView draweeView);
}
