package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.msg.message.MessagePkDetailActivity;
import com.jalvavik.youcan.pk.view.activity.PKModeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The PK tab after logging in: the list shows the PK challenges the server keeps (each row counting
 * down to its deadline), the header's 好友 opens the PK modes (not the login screen), a row opens the
 * PK's page (agreed there, the row shows it), and a pull on the list fetches it anew. An agreed study-time
 * or accuracy PK shows what each side did since the agreement, and the winner once its day is over.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTabTest {

    private LocalServer local;

    @After
    public void stopServer() {
        local.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTabListsTheKeptPksAndItsHeaderOpensItsScreens() throws Exception {
        local = LocalServer.start();
        // The friend challenges the user (as FriendPkActivity sends it).
        local.post("/yc/action/user/challenge/online/scores", "username=13800000002&beChallenger=13800000001&chanType=3&scores=5");
        // A phone used by a finger is in touch mode (the host's window is not, unless told).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = PkScreens.logIn("13800000001");
        LocalServer.click(main.findViewById(R.id.tab_linear_pk));
        ListView list = main.findViewById(R.id.pk_main_list);
        LocalServer.waitFor("the kept PK is listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The row shows on the tab, below the header, and counts down to the PK's deadline (a day on).
        LocalServer.waitFor("the row is shown", () -> list.getLastVisiblePosition() >= 1);
        assertTrue(((TextView) list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.pk_main_time)).getText().toString().startsWith("23小时59分"));
        LocalServer.click(main.findViewById(R.id.pk_main_ll_friend));
        assertEquals(PKModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Zhou Yu  发起", ((TextView) row.findViewById(R.id.pk_main_opponent_name)).getText().toString());
        assertEquals("等待处理", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
        list.performItemClick(row, 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MessagePkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("pk_id", 0));
        assertEquals(1, detail.getIntExtra("hasOper", 0));
        // Agreed on its page: the server keeps it, and the row shows it on return.
        MessagePkDetailActivity page = Robolectric.buildActivity(MessagePkDetailActivity.class, detail).setup().get();
        LocalServer.click(page.findViewById(R.id.msg_detail_btn_agree));
        LocalServer.waitFor("the PK is agreed", () -> shadowOf(page).getResultCode() == MessagePkDetailActivity.CODE_PK_AGREE);
        assertEquals(1, local.held("pkChallenges").get(0).get("status").getAsInt());
        shadowOf(main).receiveResult(detail, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        row = list.getAdapter().getView(1, null, list);
        assertEquals("已同意", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());

        // Zhou Yu challenges again: a pull on the list fetches the PK list anew and shows it.
        local.post("/yc/action/user/challenge/online/scores", "username=13800000002&beChallenger=13800000001&chanType=1&scores=5");
        SwipeRefreshLayout swipe = pull(main);
        LocalServer.waitFor("the pull lists both PKs", () -> !swipe.isRefreshing()
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Each row is a few lines high (each side's avatar, name and value on one line): on a phone's screen (1080x1920 px at
        // density 3) both show whole, one under the other.
        LocalServer.waitFor("both rows are shown whole", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View second = list.getChildAt(2 - list.getFirstVisiblePosition());
            return second != null && ((ImageView) second.findViewById(R.id.pk_main_mine_avatar)).getDrawable() != null && second.getBottom() <= 1920;
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void afterAPullTheListStillLoadsItsNextPage() throws Exception {
        long now = System.currentTimeMillis();
        // Zhou Yu's 21 PKs: the list takes 20 a page.
        local = LocalServer.start(data -> {
            JsonArray pks = new JsonArray();
            for (int i = 1; i <= 21; i++) pks.add(JsonParser.parseString("{pkId:" + i + ",fromId:102,toId:101,chanType:3,scores:5,status:0,time:" + now + "}"));
            data.add("pkChallenges", pks);
        });
        MainActivity main = PkScreens.logIn("13800000001");
        LocalServer.click(main.findViewById(R.id.tab_linear_pk));
        ListView list = main.findViewById(R.id.pk_main_list);
        // Scrolled to its end, the list loads its second page, and finds no third.
        LocalServer.waitFor("21 PKs are listed, and no more", () -> scrolledBy(list, 1900) == 21 && (boolean) ReflectionHelpers.getField(list, "loadEnd"));
        // A pull at its top shows the first page again; scrolled to its end, the list loads the second again.
        LocalServer.waitFor("the list is at its top", () -> scrolledBy(list, -1900) > 0 && !list.canScrollList(-1));
        SwipeRefreshLayout swipe = pull(main);
        LocalServer.waitFor("the pull lists the first 20", () -> !swipe.isRefreshing() && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20);
        LocalServer.waitFor("21 PKs are listed again", () -> scrolledBy(list, 1900) == 21);
    }

    /** Lin Ming logged in on the PK tab, its list showing the two PKs the server holds. */
    private static ListView twoPksListed() throws Exception {
        MainActivity main = PkScreens.logIn("13800000001");
        LocalServer.click(main.findViewById(R.id.tab_linear_pk));
        ListView list = main.findViewById(R.id.pk_main_list);
        LocalServer.waitFor("both PKs are listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        return list;
    }

    /** Lays the list out on a phone's screen (1080x1920 px) and scrolls it by the pixels given; gives its count of PKs. */
    private static int scrolledBy(ListView list, int pixels) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollListBy(pixels);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A pull down on the PK tab's list, as a finger makes it; gives the refreshing layout. */
    private static SwipeRefreshLayout pull(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.pk_main_swipe);
        long t = SystemClock.uptimeMillis();
        int[] ys = {50, 80, 600, 1200, 1200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        assertTrue(swipe.isRefreshing());
        // The host draws no frames, so the spinner's view never hears its animation end (which asks for the refresh): as a drawn frame does.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
        return swipe;
    }

    @Test
    public void studyTimeAndAccuracyPksShowBothSidesAndEndAtTheDeadline() throws Exception {
        long now = System.currentTimeMillis(), hour = 3600000;
        // Lin Ming's study-time PK agreed half an hour ago; Zhou Yu's accuracy PK made two days ago, agreed an hour on.
        local = LocalServer.start(data -> {
            data.add("pkChallenges", JsonParser.parseString("[{pkId:1,fromId:101,toId:102,chanType:1,scores:5,status:1,time:" + (now - hour)
                    + ",agreeTime:" + (now - hour / 2) + "},{pkId:2,fromId:102,toId:101,chanType:3,scores:5,status:1,time:"
                    + (now - 48 * hour) + ",agreeTime:" + (now - 47 * hour) + "}]"));
            // Lin Ming's 20 minutes before the agreement do not count.
            data.add("studyTime", JsonParser.parseString("[{id:1,accountId:101,seconds:600,createTime:" + (now - 600000) + "},{id:2,accountId:101,seconds:1200,createTime:"
                    + (now - 2 * hour) + "},{id:3,accountId:102,seconds:300,createTime:" + (now - 300000) + "}]"));
            String pass = ",bookId:1001,passId:1,isExit:0,wordIds:[1,2,3,4],createTime:" + (now - 46 * hour);
            data.add("passRecords", JsonParser.parseString("[{accountId:101,wrongIds:[4]" + pass + "},{accountId:102,wrongIds:[3,4]" + pass + "}]"));
        });
        ListView list = twoPksListed();
        View ended = list.getAdapter().getView(1, null, list);
        assertEquals("PK完成", ((TextView) ended.findViewById(R.id.pk_main_state)).getText().toString());
        assertEquals("准确率：75%", ((TextView) ended.findViewById(R.id.pk_main_mine_value)).getText().toString());
        assertEquals("准确率：50%", ((TextView) ended.findViewById(R.id.pk_main_opponent_value)).getText().toString());
        assertEquals("13800000001", ((PkMainJson.PkData) list.getAdapter().getItem(1)).getWinner());
        View running = list.getAdapter().getView(2, null, list);
        assertEquals("对方已同意", ((TextView) running.findViewById(R.id.pk_main_state)).getText().toString());
        assertEquals("10", ((TextView) running.findViewById(R.id.tv_main_mine_score)).getText().toString());
        assertEquals("5", ((TextView) running.findViewById(R.id.tv_main_opponent_score)).getText().toString());
        assertNull(((PkMainJson.PkData) list.getAdapter().getItem(2)).getWinner());
    }

    @Test
    public void aRowShownForAFinishedPkThenForAWaitingOneShowsNoBar() throws Exception {
        long now = System.currentTimeMillis(), hour = 3600000;
        // Zhou Yu's accuracy PK made two days ago and agreed an hour on (ended), and his new one waiting.
        local = LocalServer.start(data -> {
            data.add("pkChallenges", JsonParser.parseString("[{pkId:1,fromId:102,toId:101,chanType:3,scores:5,status:1,time:" + (now - 48 * hour)
                    + ",agreeTime:" + (now - 47 * hour) + "},{pkId:2,fromId:102,toId:101,chanType:3,scores:5,status:0,time:" + now + "}]"));
            String pass = ",bookId:1001,passId:1,isExit:0,wordIds:[1,2,3,4],createTime:" + (now - 46 * hour);
            data.add("passRecords", JsonParser.parseString("[{accountId:101,wrongIds:[4]" + pass + "},{accountId:102,wrongIds:[3,4]" + pass + "}]"));
        });
        ListView list = twoPksListed();
        int ended = ((PkMainJson.PkData) list.getAdapter().getItem(1)).getStatus() == 9 ? 1 : 2;
        View row = list.getAdapter().getView(ended, null, list);
        assertEquals("PK完成", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
        assertEquals("PK准确率", ((TextView) row.findViewById(R.id.pk_type)).getText().toString());
        assertTrue(((ProgressBar) row.findViewById(R.id.do_progress_bar)).getProgress() > 0);
        // The list scrolls: the same row view now shows the waiting PK, with no type label and an empty bar.
        row = list.getAdapter().getView(3 - ended, row, list);
        assertEquals("等待处理", ((TextView) row.findViewById(R.id.pk_main_state)).getText().toString());
        assertTrue(row.findViewById(R.id.pk_type).getVisibility() != View.VISIBLE || ((TextView) row.findViewById(R.id.pk_type)).getText().length() == 0);
        assertEquals(0, ((ProgressBar) row.findViewById(R.id.do_progress_bar)).getProgress());
    }
}
