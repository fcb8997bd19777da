/*
 * Exercises MainActivity's shell against a server shared by the class. The first test checks the
 * four pager pages, the upload jobs scheduled at start and the switch to the message tab. It also
 * checks the update dialog the version check opens and the in-range flag stored in MMKVUtil. The
 * second test signs in through the service behind the page's back, pulls the home page with
 * synthetic touches, ends the spinner's animation by hand and waits for the new sign-in text.
 */
package com.jalvavik.youcan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.main.view.fragment.HomeFragment;
import com.jalvavik.youcan.mine.view.fragment.MyFragment;
import com.jalvavik.youcan.msg.view.fragment.MsgMainFragment;
import com.jalvavik.youcan.pk.view.fragment.PkMainFragment;
import com.lantevio.refactor.app.util.MMKVUtil;

import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main shell: four tabs, the message tab opens the message page, the server's newer version is offered; a pull reloads the home page. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    @Test
    public void theMessageTabShowsTheMessagePageAndANewVersionIsOffered() throws Exception {
        local.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof PkMainFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(3) instanceof MyFragment);
        // The start schedules the four upload jobs (passes, reviews, video pairs, readings), none replacing another.
        assertEquals(4, main.getSystemService(JobScheduler.class).getAllPendingJobs().size());

        LocalServer.click(main.findViewById(R.id.tab_linear_msg));
        // Both conditions are needed: the pager must be on page 2 and the message page's view must
        // be inflated.
        LocalServer.waitFor("the message page is shown", () -> pager.getCurrentItem() == 2
                && main.findViewById(R.id.bt_msg_contact) != null);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof MsgMainFragment);
        // The selected tab's text turns light while the other tabs stay dark.
        assertEquals(main.getResources().getColor(R.color.tab_btn_light), ((TextView) main.findViewById(R.id.tab_tv_msg)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.tab_btn_dark), ((TextView) main.findViewById(R.id.tab_tv_bar)).getCurrentTextColor());

        // The server holds version 1.0, the app is 0.9: version/get/back answers isUpdate 1.
        LocalServer.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.rx_dialog_content);
        assertEquals("发现新版本，是否立即更新？", content.getText().toString());
        // The school sets no distance limit: the location answer puts the account in range for the pass screens.
        assertTrue(MMKVUtil.INSTANCE.isInRange());
    }

    @Test
    public void pullingTheHomePageReloadsIt() throws Exception {
        local.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView signed = main.findViewById(R.id.tv_signed_days_des);
        LocalServer.waitFor("the home page", () -> "今天还没有签到".equals(signed.getText().toString()));
        // Signing in through the service changes the server without touching the screen, so only a
        // reload can show the new text.
        NetLoader.getInstance().getYoucanService().goSign().toBlocking().first();

        // A finger pulls the page down from its top.
        View page = main.findViewById(R.id.srl_home);
        // Every event shares down time t, and its event time is offset by the same number of
        // milliseconds as its y position.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Moves from y 40 to 420 in steps of 20, nineteen events, far enough down to start a
        // refresh.
        for (int y = 40; y <= 420; y += 20) page.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, 100, 420, 0));
        assertTrue(((SwipeRefreshLayout) page).isRefreshing());
        // The spinner's animation ends in a drawn frame, which Robolectric does not draw: end it as that frame does.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
            if (((ViewGroup) page).getChildAt(i) instanceof ImageView) end.invoke(((ViewGroup) page).getChildAt(i));
        }
        LocalServer.waitFor("the reloaded home page", () -> "已连续签到1天".equals(signed.getText().toString()));
    }
}
