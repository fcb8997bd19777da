/*
 * Seeds both settings in MMKVUtil, opens the settings screen and checks that its toggles show
 * them. It then flips the tap-sound setting through its row and the auto-read setting through the
 * toggle itself, and reads the stored values back. No server is started and no login happens here.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.LikeSetActivity;
import com.lantevio.refactor.app.util.MMKVUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen shows the stored tap-sound and auto-read settings; a tap on a row or on its toggle stores the change. */
@RunWith(RobolectricTestRunner.class)
public class LikeSetTest {

    @Test
    public void theTogglesChangeTheStoredSettings() {
        // The two settings start on opposite values, so each flip is visible and the screen's
        // first state can only have come from storage.
        MMKVUtil.INSTANCE.setSettingHitAudio(true);
        MMKVUtil.INSTANCE.setSettingWordReadAudio(false);
        LikeSetActivity screen = Robolectric.buildActivity(LikeSetActivity.class).setup().get();
        ToggleButton audio = screen.findViewById(R.id.set_tb_audio);
        ToggleButton autoread = screen.findViewById(R.id.set_tb_autoread);
        assertTrue(audio.isChecked());
        assertFalse(autoread.isChecked());

        // A tap on the row, not on the toggle, must both uncheck the toggle and clear the stored
        // value.
        LocalServer.click(screen.findViewById(R.id.set_ll_audio));
        assertFalse(audio.isChecked());
        assertFalse(MMKVUtil.INSTANCE.getSettingHitAudio());

        LocalServer.click(autoread);
        assertTrue(MMKVUtil.INSTANCE.getSettingWordReadAudio());
    }
}
