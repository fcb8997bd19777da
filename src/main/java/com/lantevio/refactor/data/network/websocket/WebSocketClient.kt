/*
 * Subclass of the Java-WebSocket client whose four callbacks only write log lines under one tag;
 * it is open so subclasses can override them to act on connection events and messages.
 */
package com.lantevio.refactor.data.network.websocket

import android.util.Log
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

open class WebSocketClient(serverUri: URI) : org.java_websocket.client.WebSocketClient(serverUri) {
    override fun onOpen(handshakedata: ServerHandshake?) {
        Log.i("noodles-WebSocket", "onOpen--")
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        Log.i("noodles-WebSocket", "onClose--$code")
    }

    override fun onMessage(message: String?) {
        Log.i("noodles-WebSocket", "onMessage--$message")
    }

    override fun onError(ex: Exception?) {
        Log.i("noodles-WebSocket", "onError--${ex?.message}")
    }
}
