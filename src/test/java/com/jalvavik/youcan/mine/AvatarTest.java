/*
 * Checks that a picked avatar travels to the server and back. The test opens the Mine tab, chooses
 * the album in the avatar dialog and answers the gallery intent with a PNG file. It then polls the
 * server's account data until headPhoto leaves the default and downloads the image from that path.
 * Last, it waits for the local profile to store the same full address.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A picture picked for the avatar is uploaded; the server keeps and serves it, and the profile keeps its address. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private static LocalServer local;

    @BeforeClass
    public static void startServer() throws Exception {
        local = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        local.stop();
    }

    /**
     * Finds the account by its phone in the server's held accounts and returns its headPhoto path;
     * an AssertionError means that account is gone.
     */
    private static String headPhoto() throws Exception {
        for (JsonObject a : local.held("accounts")) if ("13800000001".equals(a.get("phone").getAsString())) return a.get("headPhoto").getAsString();
        throw new AssertionError("no account");
    }

    @Test
    public void anUploadedAvatarIsStoredAndServed() throws Exception {
        local.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalServer.click(main.findViewById(R.id.tab_linear_my));
        LocalServer.waitFor("the Mine tab", () -> main.findViewById(R.id.mine_main_iv_icon) != null);
        LocalServer.click(main.findViewById(R.id.mine_main_iv_icon));
        // The album choice starts the gallery intent, which is captured on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.rx_dialog_choose_album).performClick();
        Intent album = shadowOf(main).getNextStartedActivity();

        // The gallery answers with a picture; the crop keeps it whole.
        File picked = new File(main.getCacheDir(), "face.png");
        byte[] png = Files.readAllBytes(new File("stubs/server/media/pics/books/cover.png").toPath());
        Files.write(picked.toPath(), png);
        // The result looks like the gallery's: RESULT_OK with the picture's file URI as data.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Any exception while reading the server data counts as "not yet" so polling continues.
        LocalServer.waitFor("the upload", () -> {
            try {
                return !headPhoto().contains("defaulthead");
            } catch (Exception e) {
                return false;
            }
        });

        String url = "http://" + local.server.address() + headPhoto();
        try (InputStream in = new URL(url).openStream()) {
            // The served bytes equal the picked PNG, so the picture arrived unchanged.
            assertArrayEquals(png, in.readAllBytes());
        }
        // The profile keeps the full address, server host plus path, not the bare path.
        LocalServer.waitFor("the profile's address", () -> url.equals(DBDataManager.getUserInfoByUserId(UserSPTool.getUserId()).getSignPhoto()));
        assertTrue(headPhoto().startsWith("/pics/faces/"));
    }
}
