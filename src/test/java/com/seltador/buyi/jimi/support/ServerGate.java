package com.seltador.buyi.jimi.support;

import com.seltador.buyi.jimi.di.module.HttpModule;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A gate in front of the backend stand-in, for screens built while it is in use (it points the
 * app's backend setting at itself; close points it back): shut, the server cannot be reached
 * (every request fails with HTTP 503); open, requests pass through unchanged. It counts the
 * requests per path.
 */
public final class ServerGate implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    public volatile boolean open;

    public ServerGate() throws IOException {
        String target = AppTestSupport.backend().baseUrl();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            counts.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            byte[] body = new byte[0];
            int status = 503;
            if (open) {
                HttpURLConnection c = (HttpURLConnection) new URL(target
                        + ex.getRequestURI().toString().replaceFirst("^/", "")).openConnection();
                c.setRequestMethod(ex.getRequestMethod());
                for (String h : new String[]{"Authorization", "Content-Type"}) {
                    if (ex.getRequestHeaders().getFirst(h) != null) {
                        c.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
                    }
                }
                byte[] in = readAll(ex.getRequestBody());
                if (in.length > 0) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(in);
                }
                status = c.getResponseCode();
                for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                    if (h.getKey() != null && !h.getKey().equalsIgnoreCase("Content-Length")
                            && !h.getKey().equalsIgnoreCase("Transfer-Encoding")) {
                        ex.getResponseHeaders().put(h.getKey(), h.getValue());
                    }
                }
                body = readAll(status >= 400 ? c.getErrorStream() : c.getInputStream());
            }
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(HttpModule.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Requests seen for this path (e.g. "api/memberClient/queryCreditCompanyByPage"). */
    public int count(String path) {
        AtomicInteger n = counts.get(path);
        return n == null ? 0 : n.get();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Stops the gate and points the app's backend setting at the backend stand-in again. */
    @Override
    public void close() {
        server.stop(0);
        AppTestSupport.backend();
    }
}
