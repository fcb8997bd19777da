/*
 * Keeps one optional host:port override in a volatile static field and applies it wherever a
 * connection is made: uri for URIs, url for URL text, host and port for plain sockets, INTERCEPTOR
 * for OkHttp. read must run first to have any effect; until then, and whenever the setting is
 * unset, all of them return their input unchanged. Each method copies the field once, so a single
 * call uses a single value even if read runs again. Only hosts that named accepts are rewritten.
 */
package com.jalvavik.youcan.loader.netloader;

import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The one server setting: environment variable YOUCAN_SERVER, or Java system property
 * youcan.server (same setting, for tests), as host:port, read at the app's start. Unset, the app
 * talks to the addresses its code names. Set, every request to those backends and file hosts
 * (hosts under .example and the 203.0.113.x addresses) goes to host:port over plain http, and
 * the PK websocket (ws://) to host:port+1, the old PK's TCP socket to host:port+2.
 */
public final class ServerSetting {

    private static volatile String sAddress;

    private ServerSetting() {
    }

    /** Reads the setting (the app's start calls this; the system property wins over the environment). */
    public static void read() {
        String value = System.getProperty("youcan.server");
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv("YOUCAN_SERVER");
        }
        // Blank or whitespace-only values count as unset, so the field is either null or a
        // trimmed, non-empty string.
        sAddress = value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** host:port, or null when the app keeps the addresses its code names. */
    public static String get() {
        return sAddress;
    }

    private static boolean named(String host) {
        // A null host, as an opaque or relative URI gives, is never redirected.
        return host != null && (host.endsWith(".example") || host.startsWith("203.0.113."));
    }

    /** The URI pointed at the setting's address when it names one of the app's backends or file hosts. */
    public static URI uri(URI uri) {
        String address = sAddress;
        if (address == null || !named(uri.getHost())) {
            return uri;
        }
        // The address is split at its last colon, so it must end in :port. With a setting ending
        // in :9000, an https request goes to http on 9000 and a wss one to ws on 9001.
        int colon = address.lastIndexOf(':');
        String host = address.substring(0, colon);
        int port = Integer.parseInt(address.substring(colon + 1));
        boolean socket = "ws".equals(uri.getScheme()) || "wss".equals(uri.getScheme());
        try {
            // Only scheme, host and port change: path, query and fragment are copied raw so their
            // escapes survive, and any user info is dropped.
            return new URI(new URI(socket ? "ws" : "http", null, host, socket ? port + 1 : port, null, null, null)
                    + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                    + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment()));
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For a plain socket (the old PK's TCP): the setting's host in place of a host the code names. */
    public static String host(String host) {
        String address = sAddress;
        return address == null || !named(host) ? host : address.substring(0, address.lastIndexOf(':'));
    }

    /** For that plain socket's port: the setting's port + 2 in place of the port the code names. */
    public static int port(String host, int port) {
        String address = sAddress;
        // With the same :9000 setting this gives 9002, whatever port the code names.
        return address == null || !named(host) ? port : Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)) + 2;
    }

    /** The same for a URL in text (http, https, ws); other text is given back unchanged. */
    public static String url(String url) {
        if (sAddress == null || url == null) {
            return url;
        }
        try {
            // Spaces are escaped so URI.create accepts the text, and restored afterwards. A
            // non-numeric port raises NumberFormatException, which is an IllegalArgumentException,
            // so the text comes back unchanged.
            return uri(URI.create(url.replace(" ", "%20"))).toString().replace("%20", " ");
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    /** For the app's OkHttp clients: sends each request to the setting's address (see {@link #uri}). */
    public static final Interceptor INTERCEPTOR = chain -> {
        HttpUrl url = chain.request().url();
        String address = sAddress;
        if (address == null || !named(url.host())) {
            return chain.proceed(chain.request());
        }
        int colon = address.lastIndexOf(':');
        // Unlike uri, no port offset applies here. Only the URL is replaced, so the request keeps
        // its method, headers and body.
        HttpUrl target = url.newBuilder().scheme("http").host(address.substring(0, colon))
                .port(Integer.parseInt(address.substring(colon + 1))).build();
        return chain.proceed(chain.request().newBuilder().url(target).build());
    };
}
