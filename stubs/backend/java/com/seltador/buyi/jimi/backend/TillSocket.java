package com.seltador.buyi.jimi.backend;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * The websocket of the backend stand-in (not the real server): the app connects to
 * ws://127.0.0.1:port/socketId (socketId = the deviceId it sent with its payment-code request)
 * and receives the till's messages as JSON text. Messages for a socket id with no open
 * connection wait until it connects. Text the app sends (its cancel notice) goes to the server.
 */
final class TillSocket extends WebSocketServer {

    private final Map<String, Set<WebSocket>> open = new ConcurrentHashMap<>();
    private final Map<String, List<String>> waiting = new HashMap<>();
    private final Map<String, List<String>> pushed = new HashMap<>();
    private final BiConsumer<String, String> onMessage;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    TillSocket(int port, BiConsumer<String, String> onMessage) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.onMessage = onMessage;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
                throw new IllegalStateException("websocket did not start", startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String socketId(WebSocket conn) {
        String path = conn.getResourceDescriptor();
        if (path == null) return "";
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        return path.replaceAll("^/+", "").replaceAll("/+$", "");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String id = socketId(conn);
        open.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet()).add(conn);
        System.out.println("WS open " + id);
        List<String> queued;
        synchronized (waiting) {
            queued = waiting.remove(id);
        }
        if (queued != null) for (String m : queued) conn.send(m);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Set<WebSocket> set = open.get(socketId(conn));
        if (set != null) set.remove(conn);
        System.out.println("WS close " + socketId(conn));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        System.out.println("WS from " + socketId(conn) + ": " + message);
        onMessage.accept(socketId(conn), message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
        System.out.println("WS error " + (conn == null ? "" : socketId(conn)) + ": " + ex);
    }

    /** Sends to every open connection of this socket id, or keeps it until one opens. */
    void push(String socketId, String message) {
        System.out.println("WS push " + socketId + ": " + message);
        synchronized (pushed) {
            pushed.computeIfAbsent(socketId, k -> new ArrayList<>()).add(message);
        }
        Set<WebSocket> set = open.get(socketId);
        boolean sent = false;
        if (set != null) {
            for (WebSocket conn : set) {
                if (conn.isOpen()) {
                    conn.send(message);
                    sent = true;
                }
            }
        }
        if (!sent) {
            synchronized (waiting) {
                waiting.computeIfAbsent(socketId, k -> new ArrayList<>()).add(message);
            }
        }
    }

    List<String> pushed(String socketId) {
        synchronized (pushed) {
            List<String> list = pushed.get(socketId);
            return list == null ? Collections.<String>emptyList() : new ArrayList<>(list);
        }
    }
}
