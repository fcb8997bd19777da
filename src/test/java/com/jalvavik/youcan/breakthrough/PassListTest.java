package com.jalvavik.youcan.breakthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvavik.youcan.BookFiles;
import com.jalvavik.youcan.LocalServer;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.activity.ChooseWordListActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.ApiResponse;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.HttpRequestManger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.StubServer;

/** The pass list shows the passes of the user's word book, as the local server keeps them; a pass opens its words and video. */
@RunWith(RobolectricTestRunner.class)
public class PassListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File state = Files.createTempDirectory("pass-list").toFile();
        server = new StubServer(new File("stubs/server/data.json"), state).start("127.0.0.1", 0);
        System.setProperty("youcan.server", server.address());
        ServerSetting.read();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("youcan.server");
        ServerSetting.read();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T call(kotlin.jvm.functions.Function1<Continuation, Object> service) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> service.invoke((Continuation) c));
    }

    @Test
    public void thePassListShowsThePassesOfTheUsersWordBook() throws Exception {
        ApiResponse<User> login = call(c -> HttpRequestManger.Companion.getApiService().login("13800000001", "123456", c));
        assertTrue(login.getMsg(), login.isSucces());
        UserDataUtil.INSTANCE.setUser(login.getObj());
        MMKVUtil.INSTANCE.setToken(login.getToken());
        MMKVUtil.INSTANCE.setCurrentTextbookId(1001L);
        MMKVUtil.INSTANCE.setCurrentTextbookType(0);
        MMKVUtil.INSTANCE.setCurrentTextbookData(new Gson().fromJson(
                "{\"textbookId\":1001,\"textbookName\":\"English Words 7A\",\"textbookType\":0}", TextBook.class));

        PassListActivity activity = Robolectric.buildActivity(PassListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pass_list);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Textbook 1001 holds two word levels on the server.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull("the first pass is not shown", first);
        assertEquals("Level 1", ((TextView) first.itemView.findViewById(R.id.tv_pass_name)).getText().toString());

        // Level 1 opens its word list (the words of its group) and hands on its group's video.
        BookFiles.importWordBook1001();
        first.itemView.performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseWordListActivity.class.getName(), choose.getComponent().getClassName());
        ChooseWordListActivity words = Robolectric.buildActivity(ChooseWordListActivity.class, choose).setup().get();
        assertEquals(2, ((RecyclerView) words.findViewById(R.id.rv_choose_word_list)).getAdapter().getItemCount());
        LocalServer.click(words.findViewById(R.id.btn_start_learning));
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes clicks again
        VideoPairWrapper wrapper = shadowOf(words).getNextStartedActivity().getExtras().getParcelable("videoAndPairInfo");
        assertEquals(Arrays.asList("https://video-storage.example/videos/words/1.mp4"), wrapper.getVideoUrlList());
        assertEquals(Arrays.asList("1,2"), wrapper.getWordPairIdsList());
    }
}
