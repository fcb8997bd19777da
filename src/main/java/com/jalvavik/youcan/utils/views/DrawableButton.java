/*
 * Centers a button's compound drawable together with its text by shifting the canvas before the
 * normal Button drawing runs. onDraw reads the four compound drawables and, for each one that is
 * present, translates the canvas, in some cases after changing the padding. It then lets
 * super.onDraw draw the text and drawables in the shifted frame.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawableButton extends Button {


    public DrawableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableButton(Context context) {
        super(context);
    }

    /**
     * Each present drawable adds its own translation, so when more than one is set the shifts add
     * up. super.onDraw has to run last so that it draws into the translated canvas.
     */
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableTop = drawables[1];
            Drawable drawableRight = drawables[2];
            Drawable drawableBottom = drawables[3];

            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                // Example: a view width of 300, text width 100, drawable 40 and padding 10 give a
                // bodyWidth of 150 and a rightward shift of (300 - 150) / 2 = 75 pixels.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }

            if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // A right padding of width minus bodyWidth shrinks the text area to bodyWidth, so
                // the right drawable sits next to the text. With the 300/150 example that is 150
                // pixels of padding, followed by the 75 pixel shift.
                this.setPadding(0, 0, (int) (this.getWidth() - bodyWidth), 0);
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
            if (drawableTop != null) {
                // The vertical extent of the text is estimated from the measured width of a fixed
                // placeholder string rather than the real line height. A longer placeholder is
                // used when the text contains a line break.
                float textWidth = getPaint().measureText("　 ");
                if (getText().toString().contains("\n")) {
                    textWidth = getPaint().measureText("　　  ");
                }
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableHeight = 0;
                drawableHeight = drawableTop.getIntrinsicHeight();
                float bodyHeight = textWidth + drawableHeight + drawablePadding;
                // Bottom padding shrinks the content box to bodyHeight, and the translate then
                // moves it down by half of the leftover height.
                this.setPadding(0, 0, 0, (int) (this.getHeight() - bodyHeight));
                canvas.translate(0, (this.getHeight() - bodyHeight) / 2);
            }
            if (drawableBottom != null) {
                float textWidth = getPaint().measureText("　");
                int drawablePadding = this.getCompoundDrawablePadding();
                int drawableWidth = 0;
                // The bottom case reuses width-named variables but they hold heights: the
                // drawable's intrinsic height plus a one-placeholder text estimate.
                drawableWidth = drawableBottom.getIntrinsicHeight();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                this.setPadding(0, 0, 0, (int) (this.getHeight() - bodyWidth));
                canvas.translate(0, (this.getHeight() - bodyWidth) / 2);
            }
        }
        super.onDraw(canvas);
    }

}
