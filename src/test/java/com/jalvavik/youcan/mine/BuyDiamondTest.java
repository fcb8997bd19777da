/*
 * Drives the diamond purchase from the buy screen to payment against a LocalServer that is started
 * once for the class and shared by its tests. The buy screen loads its packages, the second one is
 * chosen and submitted, and the PaymentActivity is built from the exact intent the buy screen
 * started. After the payment attempt, the server's held orders and accounts are read back. They
 * must show one order for goods 2, still unpaid, and the account's coins unchanged from the count
 * taken before the purchase.
 */
package com.jalvavik.youcan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.activity.BuyDiamondActivity;
import com.jalvavik.youcan.mine.view.activity.PaymentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The diamond packages come from the server; paying through the billing stand-in leaves the order unpaid and adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class BuyDiamondTest {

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
     * Scans the server's held accounts for the logged-in phone and reads its coins, counting a
     * missing coins field as 0; if no account matches, the test fails instead of returning a
     * count.
     */
    private static long coins() throws Exception {
        for (JsonObject a : local.held("accounts")) if ("13800000001".equals(a.get("phone").getAsString())) return a.has("coins") ? a.get("coins").getAsLong() : 0;
        throw new AssertionError("no account");
    }

    @Test
    public void anUnpaidOrderAddsNoDiamonds() throws Exception {
        local.login("13800000001");
        long before = coins();
        BuyDiamondActivity buy = Robolectric.buildActivity(BuyDiamondActivity.class).setup().get();
        GridView grid = buy.findViewById(R.id.gv_diamond_list);
        // The grid adapter fills only when the server answers, so the count is waited on before
        // any row is read; exactly two packages are expected.
        LocalServer.waitFor("the packages", () -> grid.getAdapter().getCount() == 2);
        TextView price = grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_price);
        assertEquals("4.5元", price.getText().toString());

        // Position 1 is the second package, whose price was just checked as 4.5; its id reaches
        // the payment screen as the payId extra "2".
        grid.performItemClick(null, 1, 1);
        LocalServer.click(buy.findViewById(R.id.btn_submit));
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("payId"));
        assertEquals("4.5", pay.getStringExtra("totalprice"));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        payment.findViewById(R.id.ll_alipay).performClick();
        payment.findViewById(R.id.btn_ok).performClick();
        // The failure toast is the sign that the billing call has answered; reading the orders
        // before it could find none yet.
        LocalServer.waitFor("the billing answer", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<JsonObject> orders = local.held("orders");
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).get("goodsId").getAsLong());
        assertEquals(0, orders.get(0).get("paid").getAsInt());
        // The order number shown is "YC" followed by the id the server gave the order, so it is
        // built from the held order rather than fixed.
        assertEquals("YC" + orders.get(0).get("id").getAsLong(), ((TextView) payment.findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals(before, coins());
    }
}
