/*
 * A StandardGSYVideoPlayer subclass that adds no behaviour of its own. The (Context, Boolean)
 * constructor builds the full-window copy, and the (Context, AttributeSet) constructor serves
 * layout inflation; both pass straight to the player.
 */
package com.jalvavik.youcan.breakthrough.view.tool;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the video-learning screens (detail_player); it plays in the page and opens
 * a full-window copy for landscape.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
