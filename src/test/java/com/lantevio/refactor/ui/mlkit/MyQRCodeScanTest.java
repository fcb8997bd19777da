/*
 * Checks that the QR code on the "my QR" screen scans back to the account. MyQRCodeActivity draws
 * the code into an ImageView. The test compresses that bitmap to PNG and serves it at a content
 * URI through the shadow content resolver. BarcodeScanningActivity's photo button asks for content
 * with ACTION_GET_CONTENT, and the test answers with the URI, as a gallery would. The scan screen
 * must then finish with RESULT_OK and return the phone number. The class runs in native graphics
 * mode so that the drawn bitmap has real pixels that can be encoded and decoded again.
 */
package com.lantevio.refactor.ui.mlkit;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.mine.MyQRCodeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** My QR code and the scan screen: the QR the first draws, picked from the gallery in the second, gives back the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyQRCodeScanTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("my-qr");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void myQRCodeScansBackToTheAccount() throws Exception {
        server.login("13800000001");
        MyQRCodeActivity mine = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        assertEquals("Lin Ming", ((TextView) mine.findViewById(R.id.my_qr_name)).getText().toString());
        // The casts require the ImageView to hold a BitmapDrawable; any other drawable type throws
        // here.
        Bitmap qr = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.iv_my_qr)).getDrawable()).getBitmap();
        // The picture as the gallery hands it over (a content address).
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and Android ignores the quality argument for it, so the decoded picture
        // has the drawn pixels exactly.
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://gallery.local/pictures/1");
        // The supplier makes a new stream on every open, so the scan screen can read the picture
        // more than once.
        shadowOf(mine.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));

        BarcodeScanningActivity scan = Robolectric.buildActivity(BarcodeScanningActivity.class).setup().get();
        scan.findViewById(R.id.iv_photo).performClick();
        // Robolectric only records the picker request; receiveResult below plays the answer back.
        ShadowActivity.IntentForResult picker = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The reply carries the URI as its data, which is the URI the stream supplier was
        // registered for.
        shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Decoding happens after the result is delivered and does not complete before it returns,
        // so the test waits for the screen to finish.
        idleUntil(scan::isFinishing);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The returned text is the logged-in account's phone number, which is what the QR code
        // encodes.
        assertEquals("13800000001", shadowOf(scan).getResultIntent().getStringExtra(BarcodeScanningActivity.SCAN_RESULT));
    }
}
