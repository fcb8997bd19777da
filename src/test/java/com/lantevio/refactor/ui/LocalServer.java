/*
 * Local stub server for the screen tests. start copies the seed data into a new temp directory
 * through the app-side LocalServer.serve, optionally editing the JSON first. login goes through
 * the real login screen and captures the session token; every later direct HTTP call sends that
 * token as a Bearer header. The static helpers step Robolectric's paused main looper and lay
 * RecyclerViews out so their rows exist. stop clears the server system property and rereads
 * ServerSetting, so later tests do not point at a stopped server.
 */
package com.lantevio.refactor.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The local server for the refactor's screen tests, and a login on the app's login screen. */
public final class LocalServer {

    private final StubServer server;
    /**
     * The temp directory where the server keeps db.json; smsCode reads the file from here.
     */
    private final File state;
    /**
     * Null until login; before that, answer sends the header "Bearer null".
     */
    private String token;

    private LocalServer(StubServer server, File state) {
        this.server = server;
        this.state = state;
    }

    public static LocalServer start(String name) throws Exception {
        // The edit does nothing, so the seed data is served unchanged.
        return start(name, data -> { });
    }

    /** The server on a copy of stubs/server/data.json changed by edit (say, an account's role). */
    public static LocalServer start(String name, java.util.function.Consumer<JsonObject> edit) throws Exception {
        // Each start gets a new temp directory prefixed with name, so server state never carries
        // over between test classes.
        File state = Files.createTempDirectory(name).toFile();
        return new LocalServer(com.jalvavik.youcan.LocalServer.serve(state, edit), state);
    }

    public void stop() {
        server.stop();
        // The property is cleared before ServerSetting.read, so the reread picks the default
        // server rather than the stopped one.
        System.clearProperty("youcan.server");
        ServerSetting.read();
    }

    /** Logs in on the app's login screen (both sessions, as the program sets them). */
    public User login(String phone) throws Exception {
        com.jalvavik.youcan.LocalServer.loginOnScreen(phone);
        // Whatever token the app stored after the screen login is kept for get and post. Logging
        // in as another account replaces it.
        token = MMKVUtil.INSTANCE.getToken();
        return UserDataUtil.INSTANCE.getUser();
    }

    /** The data file's account with that phone (for start's edit). */
    public static JsonObject account(JsonObject data, String phone) {
        // Returns the first account whose phone matches. A missing phone fails the test at once
        // instead of letting the edit silently do nothing.
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            if (phone.equals(a.getAsJsonObject().get("phone").getAsString())) return a.getAsJsonObject();
        }
        throw new AssertionError("no account " + phone);
    }

    /** The last SMS code the server sent to a phone (as its kept state holds it), or null. */
    public String smsCode(String phone) throws Exception {
        // The file is read afresh on each call, so the result reflects the server's state at that
        // moment; a missing file throws.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(new File(state, "db.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject codes = db.getAsJsonObject("codes");
        // Returns null both when the codes object is absent and when it has no entry for the
        // phone.
        return codes == null || !codes.has(phone) ? null : codes.get(phone).getAsString();
    }

    /** A new account registered on the server (the SMS code comes back in the reply's msg). */
    public void register(String phone, String name) {
        // The server returns the code in msg, so registration needs no SMS step; both calls carry
        // whatever token is current.
        String code = answer("POST", "/yx/sendRegisterPhoneCode", "phone=" + phone).get("msg").getAsString();
        JsonObject done = answer("POST", "/yx/registerSaveStudent",
                "studentPhone=" + phone + "&studentPassword=123456&inputCode=" + code + "&studentName=" + name);
        // The whole reply goes into the failure message, so a refused registration shows the
        // server's reason.
        assertTrue(done.toString(), done.get("status").getAsInt() == 200);
    }

    /** The obj of a GET on the server, as the logged-in account. */
    public JsonElement get(String pathAndQuery) {
        return send("GET", pathAndQuery, null);
    }

    /** The obj of a form POST on the server, as the logged-in account. */
    public JsonElement post(String path, String form) {
        return send("POST", path, form);
    }

    private JsonElement send(String method, String path, String form) {
        // Gson returns null for a missing member, so a reply without obj yields null rather than
        // throwing.
        return answer(method, path, form).get("obj");
    }

    private JsonObject answer(String method, String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("Authorization", "Bearer " + token);
            // Only POST passes a form; GET passes null and so sends no body or content type.
            if (form != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // HttpURLConnection throws on an error status here, and the catch below turns that
            // into a test failure.
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            // Every failure, including a reply that is not a JSON object, ends the test with its
            // cause attached.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (its clock 100 ms a step) while the network answers, until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 steps: 20 s of looper time and about 4 s of real sleep. The sleep lets
        // network threads post their replies to the main looper. If done never holds, the method
        // just returns and the caller's assertion reports it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // One last idle runs whatever the final step posted, even after done already holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // The list is scrolled, then measured and laid out at a fixed 1080×4000 so the holder for
        // that position is bound. Null means the row was still not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** My textbooks' list of a type (0 words, 1 grammar) once it holds count books; the pager makes its pages when laid out. */
    public static RecyclerView textbooks(com.lantevio.refactor.ui.textbook.MyTextbookActivity screen, int type, int count) throws InterruptedException {
        // A one-slot array, because the lambda below cannot assign a local variable.
        RecyclerView[] books = new RecyclerView[1];
        idleUntil(() -> {
            View root = screen.getWindow().getDecorView();
            // The whole window is measured on every poll because the pager creates its fragment
            // pages only when it is laid out.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // A page matches only if its textBookType argument equals type and its view
                // exists. A page without a view has no list to read yet.
                if (f instanceof com.lantevio.refactor.ui.textbook.MyTextbookFragment && f.requireArguments().getInt("textBookType") == type && f.getView() != null) {
                    books[0] = f.requireView().findViewById(com.jalvavik.youcan.R.id.my_textbook_recycler);
                }
            }
            // The count must match exactly. If it never does, idleUntil gives up and the returned
            // list may be null or hold a different count.
            return books[0] != null && books[0].getAdapter().getItemCount() == count;
        });
        return books[0];
    }
}
