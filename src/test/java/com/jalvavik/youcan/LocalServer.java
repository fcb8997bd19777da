/*
 * Runs a local stub server for Robolectric screen tests and drives the app against it. start or
 * serve copies the shipped data.json into a temporary state folder, lets the caller edit it,
 * starts the server on that copy and publishes its address in the youcan.server system property
 * before ServerSetting re-reads it; stop undoes both, so each start needs its own stop. Between
 * them, loginOnScreen and login go through the real login screen, post sends raw form requests,
 * and held and uploaded read what the server wrote under the state folder. The static helpers
 * click, tap, row, bindDownloadService and waitFor drive views and the main looper.
 */
package com.jalvavik.youcan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The local server for the old app's screen tests: start, log in on the login screen, read what it holds. */
public final class LocalServer {

    /**
     * Exposed so tests can read its address or stop it directly.
     */
    public final StubServer server;
    /**
     * Temporary folder that holds the edited data copy and whatever the server writes (db.json,
     * uploads); held and uploaded read from here.
     */
    private final File state;

    private LocalServer(StubServer server, File state) {
        this.server = server;
        this.state = state;
    }

    public static LocalServer start() throws Exception {
        // No-op edit: the shipped data is served unchanged.
        return start(data -> { });
    }

    /** The server on a copy of stubs/server/data.json changed by edit (say, an arena's times). */
    public static LocalServer start(java.util.function.Consumer<JsonObject> edit) throws Exception {
        // A fresh temporary folder each call, so the symbolic link and data copy created in serve
        // never already exist there.
        File state = Files.createTempDirectory("local-server").toFile();
        return new LocalServer(serve(state, edit), state);
    }

    /** Starts the server on a copy of data.json changed by edit (media/ beside it as shipped), kept in state, and points the app at it. */
    public static StubServer serve(File state, java.util.function.Consumer<JsonObject> edit) throws Exception {
        // Read relative to the working directory, so tests must run from the module root where
        // stubs/server lives.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // The edit mutates the parsed tree in place before it is written, so the server only ever
        // sees the edited version.
        edit.accept(data);
        File copy = new File(state, "data/data.json");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // Links rather than copies the media folder; createSymbolicLink throws if data/media
        // already exists in state.
        Files.createSymbolicLink(new File(state, "data/media").toPath(), new File("stubs/server/media").getAbsoluteFile().toPath());
        StubServer server = new StubServer(copy, state).start("127.0.0.1", 0);
        // Set before ServerSetting.read() so that read sees the new address; stop clears it and
        // reads again in the same order.
        System.setProperty("youcan.server", server.address());
        ServerSetting.read();
        return server;
    }

    public void stop() {
        server.stop();
        System.clearProperty("youcan.server");
        ServerSetting.read();
    }

    /** Logs the account in on the login screen (the refactor's user comes back as the server gave it). */
    public JsonObject login(String phone) throws Exception {
        loginOnScreen(phone);
        // Gson turns the stored user back into a JSON tree, so tests compare fields by name, as in
        // the server's data.
        return new Gson().toJsonTree(UserDataUtil.INSTANCE.getUser()).getAsJsonObject();
    }

    /** Types the account and its password 123456 into the login screen and taps login; waits until it leaves; gives the screen it opens. */
    public static android.content.Intent loginOnScreen(String phone) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity screen = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_et_account)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_et_password)).setText("123456");
        // Screens started before (the queue is the application's) are not the one the login opens.
        while (shadowOf(screen).getNextStartedActivity() != null) {
        }
        // Clicked directly, so the view only needs to exist, not to be on the screen.
        screen.findViewById(R.id.login_btn_login).performClick();
        // Waits for (and takes) the screen the login opens, so a test's next started screen is its own.
        android.content.Intent[] next = new android.content.Intent[1];
        // Once next[0] is set, the short-circuit keeps later polls from taking a second intent off
        // the queue.
        waitFor("the login screen logs " + phone + " in", () -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    public String post(String path, String form) throws Exception {
        // Goes straight to the server, not through the app, using the same address the app was
        // given.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing the body forces a POST because doOutput is true; the form must already be
        // URL-encoded.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an error status, so a failed request fails the
        // test instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the server keeps in one of its lists (as written after each request). */
    public List<JsonObject> held(String list) throws Exception {
        // Throws if the server has not yet written db.json.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(new File(state, "db.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> out = new ArrayList<>();
        // A list the server never wrote gives an empty result, not an error.
        if (db.has(list)) for (JsonElement e : db.getAsJsonArray(list)) out.add(e.getAsJsonObject());
        return out;
    }

    /** A file the server keeps from an upload (path under its uploads folder). */
    public File uploaded(String path) {
        return new File(new File(state, "uploads"), path);
    }

    /** The shown row at the position (the list laid out on a phone-sized screen first). */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // 1080 by 1920 pixels, exact, so the list lays out its rows without a real window.
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A position whose row is not laid out within that height has no holder, and reading
        // itemView then throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view. ButterKnife's click debounce is a static flag that its handler turns back on
     * from the main looper of the test that first loaded it; later tests' loopers never run that,
     * so the flag is turned on here first.
     */
    public static void click(android.view.View view) {
        enableClicks();
        view.performClick();
    }

    /** Touches the middle of a view as a finger does: down and up on its window at that point (the view on top there takes it). */
    public static void tap(android.view.View view) {
        enableClicks();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the middle: a view at (40, 200) of 100 by 60 is touched at (90,
        // 230).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, so the gesture counts as a tap, not a long press.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The click a view posts on its up event runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A null receiver works because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Binds FileDownloader's download service in this process, as the app's downloads bind it. */
    public static void bindDownloadService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent bind = new android.content.Intent(app, FileDownloadService.SeparateProcessService.class);
        // Later bindService calls from the application for that component get this binder
        // directly, without a separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, FileDownloadService.SeparateProcessService.class),
                org.robolectric.Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // A 20 s deadline from System.currentTimeMillis; each round moves the looper clock 100 ms,
        // so timed tasks come due.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that holds just at the deadline still
        // passes.
        assertTrue(what, done.getAsBoolean());
    }
}
