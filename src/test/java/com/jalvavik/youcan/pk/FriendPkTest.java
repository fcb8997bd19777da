package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * The old friend PK screen opened from a friend's page: "start PK now" sends the challenge, the
 * server keeps it against the friend the app names (beChallenger), and the screen waits for the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPkTest {

    private static LocalServer local;
    private static ProxySelector before;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
        // After the invitation the screen connects to the old TCP PK server at its fixed address, which
        // has no local stand-in: that socket is sent to a closed local port, so nothing leaves the machine.
        before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "socket".equals(uri.getScheme()) && uri.getHost().startsWith("203.0.113.")
                        ? Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)))
                        : before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        ProxySelector.setDefault(before);
        local.stop();
    }

    @Test
    public void startPkNowReachesTheServer() throws Exception {
        local.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendPkActivity.class)
                .putExtra("friend", "13800000002").putExtra("isFamily", 1);
        FriendPkActivity screen = Robolectric.buildActivity(FriendPkActivity.class, intent).setup().get();
        screen.findViewById(R.id.rb_pk_right_now).performClick();
        Button start = screen.findViewById(R.id.friend_btn_start);
        assertEquals("开始PK", start.getText().toString());
        start.performClick();

        LocalServer.waitFor("the invitation is sent", () -> !start.isEnabled());
        assertEquals("邀请成功，等待对方接受", start.getText().toString());
        List<JsonObject> challenges = local.held("pkChallenges");
        assertEquals(1, challenges.size());
        JsonObject pk = challenges.get(0);
        assertEquals(101, pk.get("fromId").getAsInt());
        assertEquals(102, pk.get("toId").getAsInt());
        assertEquals("8", pk.get("chanType").getAsString());
        assertEquals("5", pk.get("scores").getAsString());
        // Zhou Yu is told of the challenge.
        assertFalse(local.held("notices").isEmpty());
    }
}
