package com.jalvavik.youcan.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.msg.contract.ContactContract;
import com.jalvavik.youcan.msg.presenter.ContactPresenterImpl;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The contacts list: a logged-in account gets its friends from the server. The screen
 * (ContactFragment) is not staged yet, so this goes through its presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File state = Files.createTempDirectory("stub-server").toFile();
        server = new StubServer(new File("stubs/server/data.json"), state).start("127.0.0.1", 0);
        System.setProperty("youcan.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("youcan.server");
        server.stop();
    }

    @Test
    public void theContactsListHoldsTheFriendTheServerReturns() throws Exception {
        // The setting is read once per JVM (class start); read it again as an earlier test may have
        // started the app without it.
        ServerSetting.read();
        // Log in as the app does: the login reply's token is kept by NetLoader and UserSPTool.
        Myself myself = NetLoader.getInstance().getYoucanService()
                .login("13800000001", "123456", "android").toBlocking().first();
        NetLoader.getInstance().changeTokenIdAfterLogin(myself.getToken());
        UserSPTool.saveToken(myself.getToken());
        UserSPTool.saveUserAccount("13800000001", "123456");

        final ContactInfo[] shown = new ContactInfo[1];
        final String[] error = new String[1];
        ContactPresenterImpl presenter = new ContactPresenterImpl(new ContactContract.ContactView() {
            @Override public void showContactList(ContactInfo contactInfo) { shown[0] = contactInfo; }
            @Override public void success() { }
            @Override public void onError(String e) { error[0] = e; }
            @Override public void showLoadingProgress() { }
            @Override public void hideLoadingProgress() { }
        });
        presenter.onStart();
        presenter.getContactList();
        // The answer comes back on the main thread: idle it until it has arrived.
        for (int i = 0; i < 200 && shown[0] == null && error[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(error[0]);
        assertNotNull(shown[0]);
        assertEquals(1, shown[0].getFriends().size());
        assertEquals("Zhou Yu", shown[0].getFriends().get(0).getName());
        assertEquals("13800000002", shown[0].getFriends().get(0).getFriAccount());
    }
}
