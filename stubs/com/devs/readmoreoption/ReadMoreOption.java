// Stand-in for the ReadMoreOption library: text longer than textLength is cut there and followed
// by a clickable more-label that shows it whole, with a less-label that folds it again.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {
    private final Builder builder;

    private ReadMoreOption(Builder builder) {
        this.builder = builder;
    }

    public void addReadMoreTo(TextView textView, CharSequence text) {
        if (text == null || text.length() <= builder.textLength) {
            textView.setText(text);
        } else {
            show(textView, text, true);
        }
    }

    private void show(final TextView textView, final CharSequence text, final boolean folded) {
        SpannableStringBuilder shown = new SpannableStringBuilder(folded ? text.subSequence(0, builder.textLength) + "... " : text + " ");
        final int color = folded ? builder.moreLabelColor : builder.lessLabelColor;
        int start = shown.length();
        shown.append(folded ? builder.moreLabel : builder.lessLabel);
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                show(textView, text, !folded);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(builder.labelUnderLine);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(shown);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private int textLength = 100;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor;
        private int lessLabelColor;
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder textLength(int length) {
            textLength = length;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underLine) {
            labelUnderLine = underLine;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
