/*
 * Preference screen for two switches, hit audio and automatic word reading, kept through
 * MMKVUtil.INSTANCE, plus a clear-cache row. afterCreate copies the saved values into the toggles.
 * onClick writes a toggle's current state back whether the user tapped the toggle or its row.
 * Clearing the cache empties GSYVideoManager's default cache and FileTool's cache, then closes the
 * screen.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lantevio.refactor.app.util.MMKVUtil;

public class LikeSetActivity extends BaseToolbarActivity {

    @BindView(R.id.set_tb_audio)
    ToggleButton setTbAudio;
    @BindView(R.id.set_tb_autoread)
    ToggleButton setTbAutoread;

    private RxDialogLoading rxDialogLoading;

    @Override
    protected void afterCreate() {
        setTitle("偏好设置");
        showBack();

        setTbAudio.setChecked(MMKVUtil.INSTANCE.getSettingHitAudio());
        setTbAutoread.setChecked(MMKVUtil.INSTANCE.getSettingWordReadAudio());
    }

    @OnClick({R.id.set_ll_audio, R.id.set_ll_autoread, R.id.set_ll_clear_cache,
            R.id.set_tb_audio, R.id.set_tb_autoread
    })
    public void onClick(View view) {
        // A toggle flips itself before its click arrives, so its case only saves; a row tap flips
        // the toggle in code first.
        switch (view.getId()) {
            case R.id.set_ll_audio:
                // No break: execution falls into the set_tb_audio case, so the new state is saved,
                // e.g. off becomes on and true is stored.
                setTbAudio.setChecked(!setTbAudio.isChecked());
            case R.id.set_tb_audio:
                MMKVUtil.INSTANCE.setSettingHitAudio(setTbAudio.isChecked());
                break;
            case R.id.set_ll_autoread:
                // Same fall-through: the flipped state is saved by the set_tb_autoread case.
                setTbAutoread.setChecked(!setTbAutoread.isChecked());
            case R.id.set_tb_autoread:
                MMKVUtil.INSTANCE.setSettingWordReadAudio(setTbAutoread.isChecked());
                break;
            case R.id.set_ll_clear_cache:
                clearCache();

                break;
            default:
                break;
        }
    }

    /**
     * 清空所有缓存
     *
     */
    private void clearCache() {
        GSYVideoManager.instance().clearAllDefaultCache(getApplicationContext());
        FileTool.clearCatch();
        // The screen closes right after the caches are cleared.
        finish();
        StaticMethod.showWornToast("清空缓存成功");
    }

    public void showLoadingProgress() {
        // Each call creates a new dialog and replaces the reference; the back key can't dismiss
        // it.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    public void hideLoadingProgress() {
        // Does nothing when no dialog was created or it is already hidden.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onMenuClick(View menu) {

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_like_set;
    }
}
