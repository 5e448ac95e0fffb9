/*
 * Gives RecyclerView adapters one shared click callback field, which subclasses invoke with a row
 * position and which stays null until set.
 */
package com.android.crecket.adapter;

import android.support.v7.widget.RecyclerView;

import com.android.crecket.interfaces.AddOnClickListener;

public abstract class BaseAdapter extends RecyclerView.Adapter {
    protected AddOnClickListener addOnClickListener;

    public void setAddOnClickListener(AddOnClickListener addOnClickListener) {
        this.addOnClickListener = addOnClickListener;
    }
}
