package com.android.crecket.utility;

import com.android.crecket.interfaces.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Default ImageLoader: hands the image's URI string to Fresco through the drawee view.
 */
public class ViewImage implements ImageLoader {

    @Override
    public void imageView(String string, SimpleDraweeView draweeView) {
        draweeView.setImageURI(string);
    }
}
