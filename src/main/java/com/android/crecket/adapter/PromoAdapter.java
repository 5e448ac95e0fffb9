/*
 * Lists PromoCodeDataItem entries as cards showing an app image, name, link, a collapsible
 * description and an invite code. Tapping the invite code copies it to the system clipboard and
 * shows a short toast. Tapping the rest of the card passes the row position to the inherited
 * addOnClickListener if it is set. The Activity given to the constructor serves as context for
 * both the read-more builder and the clipboard service.
 */
package com.android.crecket.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.crecket.R;
import com.android.crecket.pojo.PromoCodeDataItem;
import com.devs.readmoreoption.ReadMoreOption;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PromoAdapter extends BaseAdapter {
    private Activity activity;
    private List<PromoCodeDataItem> list;

    public PromoAdapter(Activity activity, List<PromoCodeDataItem> list) {
        this.list = list;
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promo_code, parent, false);
        return new PromoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        PromoHolder promoHolder = (PromoHolder) holder;
        // Each item carries its own image loader, which is given the item's image value and the
        // target drawee view.
        list.get(position).getImageLoader().imageView(list.get(position).getAppImage(), promoHolder.image);
        PromoCodeDataItem item = list.get(position);
        promoHolder.txt_app_name.setText(item.getAppName());
        promoHolder.txt_app_link.setText(item.getAppLink());
        // Rebuilt on every bind; descriptions past 100 characters get black underlined Read More
        // and Less labels.
        ReadMoreOption readMoreOption = new ReadMoreOption.Builder(activity)
                .textLength(100)
                .moreLabel("Read More")
                .lessLabel("Less")
                .moreLabelColor(Color.BLACK)
                .lessLabelColor(Color.BLACK)
                .labelUnderLine(true)
                .build();
        readMoreOption.addReadMoreTo(promoHolder.txt_app_desc, item.getAppDesc());
        final String inviteCode=item.getInviteCode();
        promoHolder.txt_invite_code.setText(inviteCode);
        promoHolder.txt_invite_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the Activity's clipboard service; the clip's label is "copy" and its text
                // is the invite code currently shown.
                ClipboardManager clipboard = (ClipboardManager)activity. getSystemService(Context.CLIPBOARD_SERVICE);
                // Reads the text back from the view rather than using inviteCode; both hold the
                // same string because the view was just set from it.
                ClipData clip = ClipData.newPlainText("copy",promoHolder.txt_invite_code.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity,"Copy",Toast.LENGTH_SHORT).show();
            }
        });
        // Replaced on each bind so a recycled card reports its current position; taps do nothing
        // while no listener is set.
        promoHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addOnClickListener!=null){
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
     * Caches the image, the card and the four text views of one inflated row_promo_code layout.
     */
    private class PromoHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private MaterialCardView mCardView;
        private AppCompatTextView txt_app_desc, txt_invite_code, txt_app_link, txt_app_name;

        PromoHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            mCardView = itemView.findViewById(R.id.mCardView);
            txt_app_desc = itemView.findViewById(R.id.txt_app_desc);
            txt_invite_code = itemView.findViewById(R.id.txt_invite_code);
            txt_app_link = itemView.findViewById(R.id.txt_app_link);
            txt_app_name = itemView.findViewById(R.id.txt_app_name);
        }
    }
}
