/*
 * Turns a marked-up String passed through setTag into styled, clickable text. dealText first
 * strips the [[...]] markers and colors their inner text. It then covers each {{...}} marker with
 * an image of its label drawn over a background bitmap, and attaches a ClickableSpan that reports
 * the marker's order to the registered TagListener. LinkMovementMethod is set so that these spans
 * receive taps.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.bitmap.BitmapTool;

import java.util.ArrayList;
import java.util.List;

public class EssayTextView extends TextView {

    public EssayTextView(Context context) {
        super(context);
    }

    public EssayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EssayTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Only String tags are parsed; any other tag is stored as usual and the text is left
        // unchanged. Each call rebuilds and replaces the whole displayed text.
        if (tag != null && tag instanceof String) {
            dealText((String) tag);
        }
    }

    /**
     * Holds one colored range as start and end offsets into the text after the brackets have been
     * removed.
     */
    class ColorTag {
        ColorTag(int start, int end) {
            this.start = start;
            this.end = end;
        }

        int start;
        int end;
    }

    private void dealText(String str) {
        String content = str;

        List<ColorTag> colorTags = new ArrayList<>();
        int startIndex = 0;
        // Example: "ab[[cd]]e" gives start 2 and end 6, content becomes "abcde", the next search
        // starts at 4, and the tag covers 2..4, which is "cd". Later removals lie after earlier
        // tags, so the recorded offsets stay valid. An unmatched "[[" stops parsing and stays in
        // the text.
        while (true) {
            int start = content.indexOf("[[", startIndex);
            if (start == -1) {
                break;
            } else {
                int end = content.indexOf("]]", start);
                if (end == -1) {
                    break;
                } else {
                    String s = content.substring(start + "[[".length(), end);
                    StaticMethod.showLog(start + "--" + end + "--" + "[[]]" + "--" + s);
                    content = content.substring(0, start) + s + content.substring(end + "]]".length());
                    // continue right after the unwrapped text, which moved left by the removed "[["
                    startIndex = end - "]]".length();
                    colorTags.add(new ColorTag(start, end - "]]".length()));
                }
            }
        }

        SpannableString spannableString = new SpannableString(content);

        // SPAN_EXCLUSIVE_INCLUSIVE means that text inserted right at the end of a colored range
        // would take the color too.
        for (ColorTag colorTag : colorTags) {
            ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.top_level));
            spannableString.setSpan(span, colorTag.start, colorTag.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        double size = 1.0f * getTextSize();
        startIndex = 0;
        int tagListIndex = 0;
        while (true) {
            // Brace markers are searched in the already stripped content, so their offsets match
            // spannableString. The braces and the label stay in the text and are hidden under the
            // image.
            int start = content.indexOf("{{", startIndex);
            if (start == -1) {
                break;
            } else {
                int end = content.indexOf("}}", start);
                if (end == -1) {
                    break;
                } else {
                    String s = content.substring(start + "{{".length(), end);
                    startIndex = end + "}}".length();
                    StaticMethod.showLog(start + "--" + startIndex + "--" + s);

                    Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.barrier_bg_lexicon);
                    // The background is passed to zipBitmap with 3.2 times and 1 times the current
                    // text size, so the badge follows the view's font size.
                    icon = BitmapTool.zipBitmap(icon, size * 3.2, size, false);

                    try {

                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(32);
                        // The drawing bitmap is 12 pixels taller than the icon. The label is drawn
                        // at size 32, centered horizontally, with its baseline 12 pixels below the
                        // icon's vertical middle.
                        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight() + 12, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);

                        canvas.drawBitmap(icon, 0, 0, paint);
                        float textwidth = paint.measureText(s);
                        float x = icon.getWidth() / 2 - textwidth / 2;
                        float y = icon.getHeight() / 2 + 16 - 4;
                        StaticMethod.showLog(x + "--" + y + "--");

                        canvas.drawText(s, x, y, paint);
                        icon = bitmap;
                    } catch (Exception e) {
                        // fall back to the plain background without text
                    }

                    // The image span runs from start to startIndex, which is the full marker
                    // including both pairs of braces.
                    ImageSpan imageSpan = new ImageSpan(getContext(), icon);
                    spannableString.setSpan(imageSpan, start, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Copied into a final local so each click reports the marker's zero-based
                    // order in the text rather than the counter's final value.
                    final int tagIndex = tagListIndex;
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (tagListener != null) {
                                tagListener.OnTagClick(tagIndex);
                            }
                        }
                    }, start, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tagListIndex++;
                }
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        this.setText(spannableString);
    }


    public interface TagListener {
        public void OnTagClick(int index);
    }

    /**
     * A single listener; setting a new one replaces the old one, and while it is null, taps on a
     * marker do nothing.
     */
    private TagListener tagListener;

    public void setTagListener(TagListener tagListener) {
        this.tagListener = tagListener;
    }
}
