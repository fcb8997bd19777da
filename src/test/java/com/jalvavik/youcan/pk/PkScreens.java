/*
 * Shared helpers for the PK tests. settle polls a condition by running only the main looper's
 * tasks that are already due. logIn turns a login on the login screen into a main screen that is
 * already set up. relaySocket opens a second client on the server's WebSocket relay and hands
 * every text message it receives to a queue the test polls. settle and relaySocket end with an
 * assertion, so a timeout of 20 s or 5 s fails the test instead of returning.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.main.view.activity.MainActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits on a PK screen without moving the main looper's clock, so its answer countdown stands still. */
public final class PkScreens {

    private PkScreens() {
    }

    /**
     * Polls every 20 ms for up to 20 s. idle() runs whatever is due on the paused main looper but
     * leaves its clock where it is, so timed work such as a countdown never fires here. The
     * condition is checked once more after the loop, so a condition met right at the deadline
     * still passes.
     */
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
        // The intent the login screen starts next; building MainActivity with it starts the main
        // screen the way the app would.
        Intent next = LocalServer.loginOnScreen(phone);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The other phone's socket on the local server's relay (the port after the server's): what arrives on it goes to the queue. */
    public static WebSocketClient relaySocket(long account, BlockingQueue<String> arrived) throws InterruptedException {
        String[] address = System.getProperty("youcan.server").split(":");
        WebSocketClient socket = new WebSocketClient(URI.create("ws://" + address[0] + ":" + (Integer.parseInt(address[1]) + 1)
                + "/yx/app/connectWebSocket/" + account)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                arrived.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Waits for the handshake, then takes the server's first text within 5 s. poll returns
        // null on a timeout, which fails the assertion, and the greeting is consumed so it never
        // reaches the caller's later polls.
        socket.connectBlocking();
        assertEquals("连接成功", arrived.poll(5, TimeUnit.SECONDS));
        return socket;
    }
}
