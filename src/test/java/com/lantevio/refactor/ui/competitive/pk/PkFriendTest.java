package com.lantevio.refactor.ui.competitive.pk;

import static com.lantevio.refactor.ui.LocalServer.idleUntil;
import static com.lantevio.refactor.ui.LocalServer.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.view.activity.RandomWordPKActivity;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.ui.LocalServer;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.textbook.SelectTextBookActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Friend PK: home PK entry, the textbook chosen, and the server's classmates and friends for it to pick from. */
@RunWith(RobolectricTestRunner.class)
public class PkFriendTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start("pk-friend");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFriendsToPkComeFromTheServerForTheChosenTextbook() throws Exception {
        server.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page keeps the account's word textbooks.
        idleUntil(() -> MMKVUtil.INSTANCE.getTextbooks(0) != null);

        main.findViewById(R.id.youcan_home_go_start).performClick();
        Intent general = shadowOf(main).getNextStartedActivity();
        assertEquals(PkGeneralActivity.class.getName(), general.getComponent().getClassName());
        PkGeneralActivity pk = Robolectric.buildActivity(PkGeneralActivity.class, general).setup().get();
        // The account holds a bound card (isTeacher 2) with VIP days left: the random word PK opens.
        pk.findViewById(R.id.pk_general_random).performClick();
        assertEquals(RandomWordPKActivity.class.getName(), shadowOf(pk).getNextStartedActivity().getComponent().getClassName());
        pk.findViewById(R.id.pk_general_friend).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(pk).getNextStartedActivityForResult();
        assertNotNull(choose);
        assertEquals(SelectTextBookActivity.class.getName(), choose.intent.getComponent().getClassName());

        SelectTextBookActivity select = Robolectric.buildActivity(SelectTextBookActivity.class, choose.intent).setup().get();
        RecyclerView books = select.findViewById(R.id.common_recycler);
        // The account's two word books; the first (English Words 7A) is chosen.
        assertEquals(2, books.getAdapter().getItemCount());
        row(books, 0).findViewById(R.id.item_select_textbook_select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(pk).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent friends = shadowOf(pk).getNextStartedActivity();
        assertNotNull(friends);
        assertEquals(PkSelectFriendActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(1001L, friends.getLongExtra("TextbookId", -1));
        PkSelectFriendActivity pick = Robolectric.buildActivity(PkSelectFriendActivity.class, friends).setup().get();
        RecyclerView list = pick.findViewById(R.id.common_recycler);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Classmates (the account itself left out), then friends: Zhou Yu in both.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("同班同学", ((TextView) row(list, 0).findViewById(R.id.item_contact_title_des)).getText().toString());
        assertEquals("Zhou Yu", ((TextView) row(list, 1).findViewById(R.id.item_contact_name)).getText().toString());
        assertEquals("好友", ((TextView) row(list, 2).findViewById(R.id.item_contact_title_des)).getText().toString());
        assertEquals("Zhou Yu", ((TextView) row(list, 3).findViewById(R.id.item_contact_name)).getText().toString());
    }
}
