// Part of the GSYVideoPlayer stand-in (video player): told when the full-window lock button is toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
