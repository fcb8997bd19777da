/*
 * Adds no behaviour to RoundImageView; the constructor taking an AttributeSet is the one that
 * layout inflation uses.
 */
package common.circleImageView;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvavik.youcan.utils.views.RoundImageView;

/**
 * 圆形头像：RoundImageView 不设圆角半径时即裁剪成圆形。
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
