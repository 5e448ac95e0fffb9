/*
 * Image view that takes its shape from the image it loads instead of keeping a fixed one.
 * setImageURI builds a controller whose listener passes each image's dimensions to updateViewSize,
 * which turns them into a width-to-height aspect ratio. Until that happens the ratio is 1, so the
 * view starts square. The constructors only forward to SimpleDraweeView.
 */
package com.android.crecket.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // The listener reacts to both intermediate and final images, so a progressive image
        // reshapes the view as soon as its first scan arrives; failure, release and submit events
        // are ignored. Passing the current controller as the old one lets the builder reuse it
        // rather than allocate a new one on each call.
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                    }

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        updateViewSize(imageInfo);
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                        updateViewSize(imageInfo);
                    }

                    @Override
                    public void onRelease(String id) {
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }
                })
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .build();
        // Resetting to square before attaching the controller stops a view reused for a new
        // address from keeping the previous image's shape while it loads.
        setAspectRatio(1);
        setController(controller);
    }

    void updateViewSize(@Nullable ImageInfo imageInfo) {
        // Null info, which both listener callbacks allow, leaves the current ratio unchanged.
        if (imageInfo != null) {
            // calculate the aspect ratio of the image
            float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
            // For an 800 x 400 image the ratio is 800f / 400 = 2.0, so the view is laid out twice
            // as wide as it is tall. The float cast keeps the fraction that integer division would
            // drop.
            setAspectRatio(aspectRatio);
        }
    }
}
