package com.android.crecket.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class Relative extends View {

    public Relative(Context context) {
        super(context);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * Every measure pass sizes the view 250 x 250 px and shows a "Call" toast, so both repeat on
     * each measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(250, 250);
        Toast.makeText(getContext(), "Call", Toast.LENGTH_SHORT).show();
    }
}
