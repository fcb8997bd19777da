/*
 * Chains pieces of text into one SpannableStringBuilder. Each piece waits as pending text with its
 * pending colour and size, and is appended with those spans only when the next append, create or
 * into comes.
 */
package com.jalvavik.youcan.utils.tools;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private boolean hasForegroundColor;
        private int foregroundColor;
        /**
         * -1 marks that no relative size was set for the pending piece.
         */
        private float proportion = -1;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder append(CharSequence text) {
            // Flushes the previous piece with its styles before the new text becomes pending, so a
            // setter called after append styles the new piece; setters called right after
            // getBuilder style the first text.
            applyLast();
            this.text = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public SpannableStringBuilder create() {
            // Flushing here appends the last piece; a second create finds no pending text and
            // returns the same builder object.
            applyLast();
            return builder;
        }

        public void into(TextView textView) {
            if (textView != null) {
                textView.setText(create());
            }
        }

        private void applyLast() {
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The reset keeps styles from carrying over: getBuilder("Score
            // ").append("85").setForegroundColor(c).setProportion(1.5f) leaves "Score " plain and
            // gives only "85" the colour and 1.5 times the size.
            text = null;
            hasForegroundColor = false;
            proportion = -1;
        }
    }
}
