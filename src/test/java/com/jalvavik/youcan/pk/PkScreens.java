package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Waits on a PK screen without moving the main looper's clock, so its answer countdown stands still. */
public final class PkScreens {

    private PkScreens() {
    }

    public static void settle(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Logs in on the login screen as typed; the main screen it opens. */
    static MainActivity logIn(String phone) throws InterruptedException {
        Intent next = LocalServer.loginOnScreen(phone);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
