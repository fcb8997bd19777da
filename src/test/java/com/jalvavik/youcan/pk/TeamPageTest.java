/*
 * Opens the team WebView screen against a local stub server and takes the URL its WebView was last
 * asked to load. It then downloads that page over HTTP to check that it names the class and both
 * students. Robolectric's WebView loads nothing by itself, so the test fetches the page on its
 * own.
 */
package com.jalvavik.youcan.pk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import common.webview.WebViewActivityJinyou;

/** The old PK tab's team page: its WebView opens the server's page of the class, made from the kept data. */
@RunWith(RobolectricTestRunner.class)
public class TeamPageTest {

    @Test
    public void theTeamPageListsTheClass() throws Exception {
        LocalServer local = LocalServer.start();
        try {
            WebViewActivityJinyou team = Robolectric.buildActivity(WebViewActivityJinyou.class).setup().get();
            // The shadow only records the URL; the page is fetched while the server is still
            // running, before the finally block stops it.
            String url = shadowOf((WebView) team.findViewById(R.id.wv_common)).getLastLoadedUrl();
            try (InputStream in = new URL(url).openStream()) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(page, page.contains("Class 7-1") && page.contains("Lin Ming") && page.contains("Zhou Yu"));
            }
        } finally {
            local.stop();
        }
    }
}
