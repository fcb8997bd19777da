/*
 * Walks the app from its launcher screen on a 360 by 740 dp xxhdpi phone and checks each screen's
 * controls by touch. The test grants permissions, starts the local stub server, then follows each
 * started intent with open, typing and tapping login, dismissing the update dialog and tapping
 * each bottom tab. controlsAreUsable collects the visible clickable views with ids through
 * collect. For each, it checks a size, full placement inside the root after scrolling, and that
 * touched, mimicking hit testing from the top-most child, lands on the control or a view inside
 * it, as isWithin checks. The server is stopped in finally, so a failure still clears its address.
 */
package com.jalvavik.youcan.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the launcher on a phone of 360 by 740 dp, by touch: the login screen typed and
 * tapped, the update prompt, then each tab. Every control shown on the way has a size, lies on
 * the screen (scrolled to where it scrolls) and takes a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
public class PhoneScreenWalkTest {

    @Test
    public void everyControlOnTheWayFromTheLauncherIsOnTheScreenAndTakesATouch() throws Exception {
        // Granted before any screen is built, so no permission prompt takes the place of the
        // screens this walk expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalServer local = LocalServer.start();
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The welcome screen starts the login screen itself; its started intent is taken and
            // built into a live activity.
            Activity login = open(welcome, shadowOf(welcome).getNextStartedActivity());
            controlsAreUsable("login", login.getWindow().getDecorView());
            ((EditText) login.findViewById(R.id.login_et_account)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_et_password)).setText("123456");
            LocalServer.tap(login.findViewById(R.id.login_btn_login));
            // The login's requests run on io threads: the main looper runs until it opens the next screen
            // (by real time: LocalServer.waitFor's budget runs on the looper's clock and ends first here).
            Intent next = null;
            // At most 1000 rounds of 20 ms real sleep, about 20 s; idle() runs tasks already due
            // without moving the looper clock.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // Read from the application's queue, so a screen started from any context is
                // found.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            MainActivity main = (MainActivity) open(login, next);

            // The update dialog appears after the main screen's own requests finish, so it is
            // polled rather than read at once.
            LocalServer.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            controlsAreUsable("update prompt", prompt.getWindow().getDecorView());
            LocalServer.tap(prompt.findViewById(R.id.rx_dialog_cancel));
            // Tapping cancel must dismiss the dialog, not only be hit-testable.
            assertFalse(prompt.isShowing());

            // Each tab is tapped before its page is checked, so the page shown is the one just
            // chosen.
            for (int tab : new int[]{R.id.tab_linear_msg, R.id.tab_linear_bar, R.id.tab_linear_pk, R.id.tab_linear_my}) {
                LocalServer.tap(main.findViewById(tab));
                // The tab's resource name labels every failure message for that page.
                controlsAreUsable(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
            }
        } finally {
            local.stop();
        }
    }

    private static Activity open(Activity from, Intent intent) throws Exception {
        // A missing intent fails with the screen that should have opened one.
        assertTrue(from + " opened no screen", intent != null);
        // The activity is built with the very intent that was started, so its extras reach it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Each shown clickable view with an id on the shown page (not the pager's pages beside it). */
    private static void controlsAreUsable(String screen, View root) {
        // The root's size is the screen's: at 360 by 740 dp and xxhdpi (3 px per dp) that is 1080
        // by 2220 pixels.
        int width = root.getWidth(), height = root.getHeight();
        java.util.List<View> controls = new java.util.ArrayList<>();
        collect(root, width, controls);
        assertTrue(screen + " shows controls", !controls.isEmpty());
        for (View control : controls) {
            String name = screen + ": " + root.getResources().getResourceEntryName(control.getId());
            assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
            // Passing true makes scrolling parents jump there at once, so the location read next
            // is already final.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // The whole control must fit: one at x 1000 with width 100 ends at 1100, past 1080,
            // and fails.
            assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= width && at[1] + control.getHeight() <= height);
            View touched = touched(root, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
            // A touch taken by a child inside the control still counts for it.
            assertTrue(name + " takes a touch at its middle", touched != null && isWithin(touched, control));
        }
    }

    private static void collect(View view, int width, java.util.List<View> out) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Views wholly left or right of the root are skipped, such as pager pages at x -1080 or
        // 1080; the minimum width of 1 keeps a zero-width view at x 0.
        if (view.getVisibility() != View.VISIBLE || at[0] >= width || at[0] + Math.max(view.getWidth(), 1) <= 0) return;
        // Only views with ids are taken, since each is named by its resource entry name; text
        // fields and list containers are left out, though their children are still searched.
        if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof EditText) && !(view instanceof android.widget.AbsListView)) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), width, out);
    }

    /** The view a touch at the point goes to: the top-most clickable one there. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: a point on a view's right or bottom edge falls outside it.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            // The last child is drawn on top, so children are tried from last to first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        // A non-clickable view with no clickable child gives null, so the search goes on to
        // earlier siblings and then to the parent.
        return view.isClickable() ? view : null;
    }

    private static boolean isWithin(View view, View ancestor) {
        // Climbs parents until one is not a View, which ends the walk at the root.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) if (v == ancestor) return true;
        return false;
    }
}
