/*
 * Shows a list of MoreAppDataItem entries as cards with an app name and icon. It reports the
 * position of a tapped card to the inherited addOnClickListener when one is set.
 */
package com.android.crecket.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.crecket.R;
import com.android.crecket.pojo.MoreAppDataItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {
    private Activity activity;
    private List<MoreAppDataItem> list;

    /**
     * Leaves activity and list null; getItemCount and onBindViewHolder read list directly, so rows
     * come only from the two-argument constructor.
     */
    public MoreAppAdapter() {
    }

    public MoreAppAdapter(Activity activity, List<MoreAppDataItem> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more_app, parent, false);
        return new DescView(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DescView descView = (DescView) holder;
        // Set on every bind, since a recycled holder would otherwise keep a listener carrying an
        // older position; with no listener set the tap does nothing.
        descView.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addOnClickListener!=null){
                    addOnClickListener.addClick(position);
                }
            }
        });
        descView.txt_name.setText(list.get(position).getAppName());
        // Fresco's SimpleDraweeView fetches and shows the icon from the item's URI string.
        descView.img2.setImageURI(list.get(position).getApp_icon());
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the card, the name text and the two drawee views found in one inflated row_more_app
     * layout.
     */
    private class DescView extends RecyclerView.ViewHolder {
        private SimpleDraweeView img, img2;
        private AppCompatTextView txt_name;
        private MaterialCardView mCardView;

        public DescView(@NonNull View itemView) {
            super(itemView);
            mCardView = itemView.findViewById(R.id.mCardView);
            img = itemView.findViewById(R.id.img);
            img2 = itemView.findViewById(R.id.img2);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
