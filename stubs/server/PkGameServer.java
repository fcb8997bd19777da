// Stand-in for the old PK's game server (plain TCP, utils.tcp.TcpTaskCenter): not the game server, a plain
// line relay that lets the old real-time friend PK screens run against the stand-in backend's data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UTF-8 text lines. A client first sends its user name (the account's phone) and is answered "OK".
 * When the accepting side's PK screen opens it sends {"fromUserName","toUserName","param":"subject"}
 * ("sound" for pronunciation): both players get code 100 (104) with the id of that pair's accepted
 * challenge, the other player's info and questions from the words of the challenger's book. A
 * "submit" line goes to the player it names (fromUserName) as code 101. When a player's socket
 * closes, the other gets code 20001.
 */
class PkGameServer {

    private final ServerSocket socket;
    private final Store store;
    private final Map<String, PrintWriter> players = new ConcurrentHashMap<>();
    private final Map<String, String> partners = new ConcurrentHashMap<>();

    PkGameServer(InetSocketAddress address, Store store) throws IOException {
        this.store = store;
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(address);
    }

    void start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "pk-game-player").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "pk-game-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Stops taking players; connected players keep their sockets until they close them. */
    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void serve(Socket client) {
        String name = null;
        PrintWriter out = null;
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8), true);
            name = in.readLine();
            if (name == null) return;
            players.put(name, out);
            send(out, "OK");
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject m = JsonParser.parseString(line).getAsJsonObject();
                String param = m.has("param") ? m.get("param").getAsString() : "";
                String from = m.has("fromUserName") ? m.get("fromUserName").getAsString() : null;
                if ("subject".equals(param) || "sound".equals(param)) {
                    begin(from, m.has("toUserName") ? m.get("toUserName").getAsString() : name, "sound".equals(param));
                } else if ("submit".equals(param) && from != null && players.containsKey(from)) {
                    send(players.get(from), message(101, m));
                }
            }
        } catch (IOException e) {
            // the player's connection ended
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (name != null && players.remove(name, out)) {
                String partner = partners.remove(name);
                if (partner != null && name.equals(partners.remove(partner)) && players.containsKey(partner)) {
                    send(players.get(partner), message(20001, ""));
                }
            }
        }
    }

    /** Starts the PK of the challenger and the accepting player: both get the questions and the other's info. */
    private void begin(String challengerName, String acceptorName, boolean sound) {
        JsonObject[] data = new JsonObject[2];
        synchronized (store) {
            JsonObject challenger = store.accountByPhone(challengerName);
            JsonObject acceptor = store.accountByPhone(acceptorName);
            if (challenger == null || acceptor == null) return;
            JsonObject pk = null;
            for (JsonObject o : store.where("pkChallenges", "fromId", Store.l(challenger, "id"))) {
                if (Store.l(o, "toId") == Store.l(acceptor, "id") && Store.l(o, "status") == 1) pk = o;
            }
            if (pk == null) return;
            JsonArray list = questions(store.where("words", "textbookId", OldRoutes.jBook(challenger)), sound);
            JsonObject[] players = {challenger, acceptor};
            for (int i = 0; i < 2; i++) {
                data[i] = new JsonObject();
                data[i].addProperty("pkId", Store.l(pk, "pkId"));
                data[i].add("userInfo", OldRoutes.userInfo(store, players[1 - i]));
                data[i].add("list", list);
            }
        }
        partners.put(challengerName, acceptorName);
        partners.put(acceptorName, challengerName);
        String[] names = {challengerName, acceptorName};
        for (int i = 0; i < 2; i++) {
            PrintWriter out = players.get(names[i]);
            if (out != null) send(out, message(sound ? 104 : 100, data[i]));
        }
    }

    /**
     * A quiz question per word (PKQuestionInfo, type 6: the word and four meanings, the right one
     * at A, B, C, D in turn), or the word and its example to read (the pronunciation word info).
     */
    private static JsonArray questions(List<JsonObject> words, boolean sound) {
        JsonArray list = new JsonArray();
        String[] options = {"aexplain", "bexplain", "cexplain", "dexplain"};
        for (int i = 0; i < words.size(); i++) {
            JsonObject w = words.get(i);
            JsonObject q = new JsonObject();
            q.add("id", w.get("wordId"));
            q.add("word", w.get("wordCode"));
            q.add("explains", w.get("wordExplain"));
            String audio = Store.s(w, "audioAddr") == null ? null : Store.s(w, "audioAddr").replaceFirst("^/books/", "");
            if (sound) {
                q.add("egEN", w.get("exampSentence"));
                q.add("egCN", w.get("exampExplanation"));
                q.addProperty("audioUrl", audio);
                q.addProperty("egUrl", audio);
                q.add("imageUrl", w.get("wordImageAddr"));
            } else {
                q.add("wordId", w.get("wordId"));
                q.add("bookId", w.get("textbookId"));
                q.addProperty("type", 6);
                q.addProperty("audio", audio);
                q.add("eg", w.get("exampSentence"));
                q.add("egCN", w.get("exampExplanation"));
                int right = i % options.length;
                for (int k = 0; k < options.length; k++) {
                    int at = ((i + k - right) % words.size() + words.size()) % words.size();
                    q.add(options[k], words.get(at).get("wordExplain"));
                }
                q.addProperty("answer", String.valueOf((char) ('A' + right)));
            }
            list.add(q);
        }
        return list;
    }

    private static String message(int code, Object data) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.add("data", StubServer.GSON.toJsonTree(data));
        return m.toString();
    }

    private static void send(PrintWriter out, String line) {
        synchronized (out) {
            out.print(line + "\n");
            out.flush();
        }
    }
}
