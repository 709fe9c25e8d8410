package com.fenlenex.member.websocket;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Loopback HTTP server standing in for the remote service: keeps the last path and body, answers the given JSON.
 */
class Loopback {

    static HttpServer server;
    static String path, body, answer;

    static String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            path = ex.getRequestURI().toString();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes the call with json as the answer; checks it reached path with sent in its body. */
    static <T> T call(String json, Callable<T> call, String path, String sent) throws Exception {
        answer = json;
        Loopback.path = null;
        T res = call.call();
        assertEquals(path, Loopback.path);
        assertTrue(body.contains(sent), body);
        return res;
    }
}
