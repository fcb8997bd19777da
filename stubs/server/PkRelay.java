// Stand-in backend's PK websocket: relays friend PK messages between the connected accounts.
package server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each account connects at /yx/app/connectWebSocket/&lt;userId&gt; and is greeted with "连接成功".
 * What one account sends to another (POST /yx/app/sendMessage, or a text on its own socket once
 * it has a partner) is pushed to the other's socket; when one side goes away its partner gets
 * {"code":20001} (the other side is offline).
 */
public class PkRelay extends WebSocketServer {

    private static final String PATH = "/yx/app/connectWebSocket/";

    private final Store store;
    private final Map<Long, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<Long, Long> partners = new ConcurrentHashMap<>();

    PkRelay(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        store.relay = this;
    }

    private static long userOf(WebSocket conn) {
        Long id = conn.getAttachment();
        return id == null ? -1 : id;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        long userId;
        try {
            userId = path.startsWith(PATH) ? Long.parseLong(path.substring(PATH.length()).split("[/?]")[0]) : -1;
        } catch (NumberFormatException e) {
            userId = -1;
        }
        if (userId < 0 || store.account(userId) == null) {
            conn.close(1008, "unknown account");
            return;
        }
        conn.setAttachment(userId);
        sockets.put(userId, conn);
        conn.send("连接成功");
    }

    /** Pushes a message from one account to another; false when the other is not connected. */
    boolean relay(long from, long to, String message) {
        partners.put(from, to);
        partners.put(to, from);
        WebSocket target = sockets.get(to);
        if (target == null || !target.isOpen()) return false;
        target.send(message);
        return true;
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        long from = userOf(conn);
        Long to = partners.get(from);
        if (to != null) relay(from, to, message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        long userId = userOf(conn);
        if (userId < 0 || sockets.get(userId) != conn) return;
        sockets.remove(userId);
        Long partner = partners.remove(userId);
        if (partner != null) {
            partners.remove(partner);
            WebSocket other = sockets.get(partner);
            if (other != null && other.isOpen()) {
                JsonObject offline = new JsonObject();
                offline.addProperty("code", 20001);
                offline.addProperty("data", "");
                other.send(offline.toString());
            }
        }
    }

    boolean online(long userId) {
        WebSocket s = sockets.get(userId);
        return s != null && s.isOpen();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }
}
