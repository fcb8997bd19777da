/*
 * Draws outlined text by keeping a second TextView, whose paint strokes glyph edges in
 * strokeColor, and drawing it under this view's normal fill text. That copy follows this view's
 * layout params, measurement and bounds. It picks up this view's current text each time onMeasure
 * runs. updateStroke pushes stroke width, color and gravity to the copy, and setStrokeColor and
 * setStrokeWidth only store values until it is called again.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvavik.youcan.utils.all.StaticMethod;

public class StrokeTextView extends AppCompatTextView {

    private int strokeColor = Color.BLACK;

    private int strokeWidth = 1;

    private TextView outlineTextView = null;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The outline copy is built from the same XML attributes and style, so it starts with the
        // same text size and font settings as this view.
        outlineTextView = new TextView(context, attrs, defStyle);
        updateStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        updateStroke();
    }

    public StrokeTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        updateStroke();
    }

    /**
     * Called from every constructor, and needed again after setStrokeColor, setStrokeWidth or a
     * gravity change, because those are not read anywhere else.
     */
    public void updateStroke() {
        TextPaint tp = outlineTextView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        outlineTextView.setTextColor(strokeColor);
        outlineTextView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        outlineTextView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence outlineText = outlineTextView.getText();
        // Text set on this view after construction reaches the outline copy only here, and the
        // posted redraw makes the outline show the new text.
        if (outlineText == null || !outlineText.equals(this.getText())) {
            outlineTextView.setText(getText());
            postInvalidate();
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Giving the copy the same bounds keeps its stroked glyphs on top of this view's glyphs.
        outlineTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the stroked copy first lets the fill text cover the inner half of the stroke,
        // leaving only an outline around each glyph.
        outlineTextView.draw(canvas);
        super.onDraw(canvas);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }



    public void setFontType(int type){
        // Type 0 and 1 apply a StaticMethod font helper to both views so the outline matches the
        // glyphs, and any other value leaves fonts unchanged.
        if(type == 0){
            StaticMethod.fontBig(getContext(), outlineTextView);
            StaticMethod.fontBig(getContext(), this);
        }else if(type == 1){
            StaticMethod.fontCute(getContext(), outlineTextView);
            StaticMethod.fontCute(getContext(), this);
        }
    }
}
