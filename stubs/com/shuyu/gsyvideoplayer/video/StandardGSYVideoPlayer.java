// Part of the GSYVideoPlayer stand-in (video player): a plain placeholder (title, state, back/full-window buttons) over a dark box; no video is decoded or shown here: playing reports prepared, then completion.
package com.shuyu.gsyvideoplayer.video;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private final boolean fullFlag;
    private TextView titleTextView;
    private TextView stateTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private ImageView lockButton;

    private String url;
    private String title;
    private float speed = 1f;
    private boolean needLockFull;
    private boolean locked;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private GSYVideoProgressListener progressListener;

    private StandardGSYVideoPlayer fullWindowPlayer;
    private StandardGSYVideoPlayer owner;
    private boolean hidStatusBar;
    private boolean hidActionBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        this.fullFlag = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fullFlag = false;
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.rgb(20, 20, 20));
        int button = dp(36);

        stateTextView = new TextView(context);
        stateTextView.setTextColor(Color.WHITE);
        stateTextView.setGravity(Gravity.CENTER);
        addView(stateTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(button + dp(8), dp(8), dp(8), dp(8));
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        backButton = plainButton(context);
        addView(backButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        fullscreenButton = plainButton(context);
        addView(fullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));

        if (fullFlag) {
            backButton.setOnClickListener(v -> quitFromFullWindow());
            fullscreenButton.setOnClickListener(v -> quitFromFullWindow());
            lockButton = plainButton(context);
            lockButton.setVisibility(GONE);
            lockButton.setOnClickListener(v -> {
                locked = !locked;
                backButton.setEnabled(!locked);
                fullscreenButton.setEnabled(!locked);
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            });
            addView(lockButton, new LayoutParams(button, button, Gravity.CENTER_VERTICAL | Gravity.START));
        }
        onStateChanged();
    }

    private ImageView plainButton(Context context) {
        ImageView view = new ImageView(context);
        view.setImageDrawable(new ColorDrawable(Color.argb(120, 255, 255, 255)));
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- set by GSYVideoOptionBuilder ----

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        onStateChanged();
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    // ---- called by the project's screens ----

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Only the stored rate and the state label change here; the library also applies the rate to
     * the playing video.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (fullWindowPlayer != null) {
            fullWindowPlayer.setSpeed(speed);
        }
        onStateChanged();
    }

    /**
     * Starts playing. With no decoder here nothing is shown: on the main loop the callbacks hear
     * that the video was prepared and then that it played to its end.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            return;
        }
        setState(STATE_PLAYING);
        post(() -> {
            if (callBack != null) {
                callBack.onPrepared(url, title, this);
            }
            setState(STATE_NORMAL);
            if (callBack != null) {
                callBack.onAutoComplete(url, title, this);
            }
        });
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Opens a full-window copy of this player over the activity's content. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity, true);
        full.owner = this;
        full.setUp(url, title);
        full.lockClickListener = lockClickListener;
        full.needLockFull = needLockFull;
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.speed = speed;
        full.setState(state);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        hidStatusBar = statusBar;
        hidActionBar = actionBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (actionBar) {
            showActionBar(activity, false);
        }
        fullWindowPlayer = full;
        GSYVideoManager.setFullWindowOwner(this);
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title, full);
        }
        return full;
    }

    /** Closes the full-window copy, taking back its state. */
    public void quitWindowFullscreen() {
        StandardGSYVideoPlayer full = fullWindowPlayer;
        if (full == null) {
            return;
        }
        fullWindowPlayer = null;
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = activityOf(full.getContext());
        if (activity != null) {
            if (hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (hidActionBar) {
                showActionBar(activity, true);
            }
        }
        if (GSYVideoManager.getFullWindowOwner() == this) {
            GSYVideoManager.setFullWindowOwner(null);
        }
        setState(full.state);
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title, this);
        }
    }

    /** True when this player's full-window copy is open in the given context's activity. */
    public boolean isFullWindowIn(Context context) {
        return fullWindowPlayer != null && activityOf(context) == activityOf(fullWindowPlayer.getContext());
    }

    /** Opens the full-window player when turned to landscape, closes it when turned back. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // orientationUtils is never used here, while the library's version does use it when
        // turning back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullWindowPlayer != null) {
            quitWindowFullscreen();
        }
    }

    private void quitFromFullWindow() {
        if (owner != null) {
            owner.quitWindowFullscreen();
        }
    }

    @Override
    protected void onStateChanged() {
        if (stateTextView == null) {
            return;
        }
        String word = state == STATE_PLAYING ? "Playing" : state == STATE_PAUSE ? "Paused" : "Stopped";
        stateTextView.setText(String.format(Locale.US, "%s  %.2fx\n(no video player here)", word, speed));
    }

    private static void showActionBar(Activity activity, boolean show) {
        if (activity instanceof AppCompatActivity) {
            androidx.appcompat.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (show) bar.show(); else bar.hide();
            }
            return;
        }
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            if (show) bar.show(); else bar.hide();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
