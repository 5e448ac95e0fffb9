/*
 * Binds a list of CricketDataItem news entries to cards with an image, a title and a description
 * that collapses behind MORE and LESS labels. Tapping a card passes its position to the
 * addOnClickListener inherited from BaseAdapter, if one is set.
 */
package com.android.crecket.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.crecket.R;
import com.android.crecket.pojo.CricketDataItem;
import com.devs.readmoreoption.ReadMoreOption;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private List<CricketDataItem> list;
    private Activity activity;

    public HomeAdapter(Activity activity, List<CricketDataItem> list) {
        this.list = list;
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home, parent, false);
        return new HomeHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeHolder homeHolder = (HomeHolder) holder;
        // The item supplies its own image loader, which is handed the item's image value and the
        // holder's drawee view.
        list.get(position).getImageLoader().imageView(list.get(position).getNewsImage(), homeHolder.image);
        homeHolder.txt_title.setText(list.get(position).getNewsTitle());
        // A fresh ReadMoreOption is built on every bind; descriptions past 100 characters get a
        // red underlined MORE label that expands them and a blue LESS label that collapses them.
        ReadMoreOption readMoreOption = new ReadMoreOption.Builder(activity)
                .textLength(100)
                .moreLabel("MORE")
                .lessLabel("LESS")
                .moreLabelColor(Color.RED)
                .lessLabelColor(Color.BLUE)
                .labelUnderLine(true)
                .build();
        readMoreOption.addReadMoreTo(homeHolder.txt_desc_one, list.get(position).getNewsDescription());
        // The listener is replaced on every bind because holders are recycled, so each card
        // reports the position it was last bound to.
        homeHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOnClickListener != null) {
                    addOnClickListener.addClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the views of one inflated row_home layout so binding need not search the view tree
     * again.
     */
    private class HomeHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private MaterialCardView mCardView;
        private AppCompatTextView txt_desc_one, txt_title;

        HomeHolder(@NonNull View itemView) {
            super(itemView);
            txt_desc_one = itemView.findViewById(R.id.txt_desc_one);
            image = itemView.findViewById(R.id.img);
            mCardView = itemView.findViewById(R.id.mCardView);
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }
}
