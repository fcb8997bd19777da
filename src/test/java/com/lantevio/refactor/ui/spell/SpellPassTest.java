package com.lantevio.refactor.ui.spell;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.SpellingPass;
import com.lantevio.refactor.data.model.bean.SpellingReport;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.spell.activity.SpellGameActivity;
import com.lantevio.refactor.ui.spell.activity.SpellGameResultActivity;
import com.lantevio.refactor.ui.spell.activity.SpellPassListActivity;
import com.lantevio.refactor.ui.spell.activity.SpellPassResultFailActivity;
import com.lantevio.refactor.ui.spell.activity.SpellPassResultSuccessActivity;
import com.lantevio.refactor.ui.spell.activity.SpellTransPartActivity;
import com.lantevio.refactor.ui.spell.game.cargo.CargoFragment;
import com.lantevio.refactor.ui.spell.game.frog.FrogFragment;
import com.lantevio.refactor.ui.spell.game.SpellHitFragment;
import com.lantevio.refactor.ui.spell.game.SpellWrongFragment;
import com.lantevio.refactor.ui.spell.game.watermelon.WatermelonFragment;
import com.lantevio.refactor.ui.spell.view.SpellPartListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * The spelling pass: the level list of textbook 1003 comes from the server, a level's game is
 * played through its screen (from the hint page's 开始), and the result screens submit the report the
 * server then keeps; a failed first play leaves the level to pass. A melon-cutting game of a
 * one-part word is cut whole, and the level's next game follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SpellPassTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Level 2 opens with a cut-the-melon game of a one-part word (its split holds no comma).
        server = LocalServer.start("spell-pass", data -> {
            JsonObject melon = new JsonObject();
            melon.addProperty("spellingSubjectId", 10);
            melon.addProperty("textBookId", 1003);
            melon.addProperty("courseLevelId", 2);
            melon.addProperty("subjectType", 1);
            melon.addProperty("gameType", 7);
            melon.addProperty("wordCode", "leg");
            melon.addProperty("wordExplain", "n. 腿");
            melon.addProperty("wordSplit", "leg");
            melon.addProperty("wordPhoneticURL", "/books/1001/mp3/2.mp3");
            melon.addProperty("wordSplitPhoneticURL", "/books/1001/mp3/2.mp3");
            JsonArray subjects = new JsonArray();
            subjects.add(melon);
            subjects.addAll(data.getAsJsonArray("spellingSubjects"));
            data.add("spellingSubjects", subjects);
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFailedPlayKeepsTheLevelAndAPassOpensTheNext() throws Exception {
        // The game's background track loops: the host's player needs it long (BUILD.md, "Host media").
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        server.login("13800000001");
        // The spelling book made the account's current one on the server; the next login stores it.
        server.post("/yx/app/changeTextBook", "textBookId=1003&textBookType=2");
        User user = server.login("13800000001");
        // The home counts the VIP days of the account's study card (its level lists lock without them).
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> MMKVUtil.INSTANCE.getVipDay() > 0);

        // A first play under 75% (the first game missed twice, four right): the fail page submits it.
        Intent failed = play(user, levelOne(), 2);
        assertEquals(SpellPassResultFailActivity.class.getName(), failed.getComponent().getClassName());
        Robolectric.buildActivity(SpellPassResultFailActivity.class, failed).setup();
        idleUntil(() -> ShadowToast.showedToast("提交成功!"));
        assertTrue("the failed play was not kept", ShadowToast.showedToast("提交成功!"));

        // The list still has level 1 to pass (no "Bug,反馈", level 2 stays locked); it is played again.
        Intent result = play(user, levelOne(), 1);
        assertFalse(ShadowToast.showedToast("Bug,反馈"));
        assertEquals(SpellGameResultActivity.class.getName(), result.getComponent().getClassName());
        SpellingReport played = result.getParcelableExtra("SPELL_PASS_LEVEL_REPORT");
        assertEquals(1, played.getIsPass());
        assertEquals(Integer.valueOf(0), played.getHonorLevel());
        assertEquals(1, played.getJewelNum());
        assertEquals(0.8, played.getGameAccuracy(), 0.001);

        // The level has a word to pronounce, so the result screen goes on to the show part.
        SpellGameResultActivity gameResult = Robolectric.buildActivity(SpellGameResultActivity.class, result).setup().get();
        gameResult.findViewById(R.id.activity_spell_game_results_end).performClick();
        Intent show = shadowOf(gameResult).getNextStartedActivity();
        assertEquals(SpellTransPartActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(3, show.getIntExtra("SPELL_TRANS_PART", 0));

        // The show part ends on the success screen with the report, which submits it.
        Intent success = new Intent(RuntimeEnvironment.getApplication(), SpellPassResultSuccessActivity.class)
                .putExtra("SPELL_PASS_LEVEL_REPORT", (SpellingReport) show.getParcelableExtra("SPELL_PASS_LEVEL_REPORT"));
        Robolectric.buildActivity(SpellPassResultSuccessActivity.class, success).setup();
        idleUntil(() -> server.get("/yx/app/querySpellingLevelList?textBookId=1003&studentId=" + user.getStudentId())
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("spellingLevelReports").size() > 0);

        // The list now shows level 1 with its jewel and opens level 2.
        SpellPassListActivity again = Robolectric.buildActivity(SpellPassListActivity.class).setup().get();
        RecyclerView levels2 = again.findViewById(R.id.rv_spell_pass);
        idleUntil(() -> levels2.getAdapter().getItemCount() == 2);
        assertEquals(1, ((SpellPartListView) row(levels2, 1).findViewById(R.id.splv_item)).getScore());
        row(levels2, 0).findViewById(R.id.splv_item).performClick();
        SpellingPass next = shadowOf(again).getNextStartedActivity().getParcelableExtra("SPELL_PASS_LEVEL_PASS");
        assertEquals("2", next.getLevelCode());
    }

    @Test
    public void aOnePartWordIsCutAndTheGameGoesOn() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        User user = server.login("13800000001");
        // The spelling textbook chosen.
        MMKVUtil.INSTANCE.setCurrentTextbookId(1003L);
        SpellingPass pass = new SpellingPass(2, 1, "2", "Short e", null, 1003, new ArrayList<>(), true, 0, null);
        SpellGameActivity game = startGame(user, pass);
        Supplier<Fragment> shown = () -> game.getSupportFragmentManager().findFragmentById(R.id.spell_game_fragment);
        idleUntil(() -> shown.get() instanceof WatermelonFragment && shown.get().getView() != null);
        Fragment melon = shown.get();
        assertTrue("the melon game did not start", melon instanceof WatermelonFragment);

        // The knife swept over the whole melon, row by row.
        View knife = melon.requireView().findViewById(R.id.kv_knife);
        long t = SystemClock.uptimeMillis();
        knife.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y < knife.getHeight(); y += 10) {
            for (int x = 0; x < knife.getWidth(); x += 10) {
                knife.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        knife.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, knife.getWidth(), knife.getHeight(), 0));

        // The whole word falls on the first dish, and the level's next game follows.
        Supplier<String> firstDish = () -> {
            TextView dish = melon.getView() == null ? null : melon.requireView().findViewById(R.id.iv_dish_start);
            return dish == null ? "" : dish.getText().toString();
        };
        idleUntil(() -> !firstDish.get().isEmpty());
        assertEquals("leg", firstDish.get());
        idleUntil(() -> shown.get() != melon);
        assertTrue("the game stopped on the cut melon", shown.get() instanceof CargoFragment);
    }

    /** The level list: level 2 (on top, shown reversed) locked, level 1 below opening its video part. */
    private static SpellingPass levelOne() throws Exception {
        SpellPassListActivity list = Robolectric.buildActivity(SpellPassListActivity.class).setup().get();
        RecyclerView levels = list.findViewById(R.id.rv_spell_pass);
        idleUntil(() -> levels.getAdapter().getItemCount() == 2);
        assertEquals(2, levels.getAdapter().getItemCount());
        row(levels, 0).findViewById(R.id.splv_item).performClick();
        assertNull("a locked level opened", shadowOf(list).getNextStartedActivity());
        row(levels, 1).findViewById(R.id.splv_item).performClick();
        Intent part = shadowOf(list).getNextStartedActivity();
        assertEquals(SpellTransPartActivity.class.getName(), part.getComponent().getClassName());
        SpellingPass pass = part.getParcelableExtra("SPELL_PASS_LEVEL_PASS");
        assertEquals("1", pass.getLevelCode());
        return pass;
    }

    /** The level's game screen, with the report as the video part hands it on, past the hint page's 开始. */
    private static SpellGameActivity startGame(User user, SpellingPass pass) throws Exception {
        SpellingReport report = new SpellingReport(user.getStudentId(), user.getSchoolId(), 1003L, pass.getCourseLevelId(), pass.getLevelCode())
                .setPassLevelBeginTime(System.currentTimeMillis());
        Intent play = new Intent(RuntimeEnvironment.getApplication(), SpellGameActivity.class)
                .putExtra("SPELL_PASS_LEVEL_PASS", pass).putExtra("SPELL_PASS_LEVEL_REPORT", report);
        SpellGameActivity game = Robolectric.buildActivity(SpellGameActivity.class, play).setup().get();
        Supplier<Fragment> shown = () -> game.getSupportFragmentManager().findFragmentById(R.id.spell_game_fragment);
        idleUntil(() -> shown.get() instanceof SpellHitFragment && shown.get().getView() != null);
        shown.get().requireView().findViewById(R.id.spell_hit_button).performClick();
        return game;
    }

    /**
     * Level 1's game with the report as the video part hands it on: the hint page's 开始, then its four
     * games each answered A (the first fly), the first missed (B) `misses` times before; the screen it ends on.
     */
    private static Intent play(User user, SpellingPass pass, int misses) throws Exception {
        SpellGameActivity game = startGame(user, pass);
        Supplier<Fragment> shown = () -> game.getSupportFragmentManager().findFragmentById(R.id.spell_game_fragment);
        Fragment[] last = {null};
        for (int played = 0; played < 4 + misses; played++) {
            idleUntil(() -> shown.get() instanceof FrogFragment && shown.get() != last[0] && shown.get().getView() != null);
            assertTrue("the frog game did not start", shown.get() instanceof FrogFragment);
            last[0] = shown.get();
            last[0].requireView().findViewById(played < misses ? R.id.tv_fly_b : R.id.tv_fly_a).performClick();
            if (played < misses) {
                idleUntil(() -> shown.get() instanceof SpellWrongFragment && shown.get().getView() != null);
                shown.get().requireView().findViewById(R.id.spell_wrong_next).performClick();
            }
        }
        idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }
}
