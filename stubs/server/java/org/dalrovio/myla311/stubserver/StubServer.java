/*
 * Stand-in for the outside servers the app calls (city gateway, service directory feed, logging
 * server, YouTube Data API, Twitter feed, media files). It runs on 127.0.0.1 for tests and the
 * start command; it is not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server on one port that answers every path the app uses. State lives in memory for the
 * life of the server; each answer is computed from what was sent.
 */
public class StubServer {

    private final HttpServer server;
    private final ExecutorService executor;
    final StubData data;
    final Accounts accounts;
    final Requests requests;
    final Places places;
    final Feeds feeds;
    /** Where a line for each call answered is printed (the start command's printout), or null. */
    public static PrintStream calls;
    /** Every call received, in order, as "PATH BODY" (body as text), for tests to check what was sent. */
    private final List<String> received = new ArrayList<>();

    private StubServer(HttpServer server, StubData data) {
        this.server = server;
        this.data = data;
        this.accounts = new Accounts(data);
        this.places = new Places(data);
        this.requests = new Requests(places, accounts);
        this.feeds = new Feeds(data, accounts, requests);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StubServer stub = new StubServer(http, StubData.load());
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for the base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The calls received so far, each "PATH BODY". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request the app submitted, its SRData as stored (JSON), or null: for tests. */
    public String lastSubmitted() {
        return requests.last();
    }

    /** From now on, an app older than this version gets the forced-update answer (code 1009). */
    public void setMinimumAppVersion(String version) {
        feeds.minimumAppVersion = version;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = Call.read(exchange);
            synchronized (received) {
                received.add(call.path + " " + new String(call.body, StandardCharsets.UTF_8));
            }
            Answer answer = route(call);
            if (calls != null) calls.println("server: " + call.method + " " + call.path + " -> " + answer.code + status(answer));
            send(exchange, answer);
        } catch (RuntimeException e) {
            send(exchange, Answer.json(Json.error(Json.SERVER_ERROR, "", String.valueOf(e))));
        } finally {
            exchange.close();
        }
    }

    private Answer route(Call call) {
        String path = call.path;
        if (path.startsWith("myla311router/")) {
            Answer a = routeGateway(call, path.substring("myla311router/".length()));
            if (a != null) return a;
        }
        Answer a = feeds.route(call);
        if (a != null) return a;
        return Answer.notFound(path);
    }

    private Answer routeGateway(Call call, String path) {
        if (path.startsWith("mylacdnbe/")) {
            return requests.upload(call, path.substring("mylacdnbe/".length()));
        }
        String op;
        if (path.startsWith("mylasrbe/1/")) {
            op = path.substring("mylasrbe/1/".length());
        } else if (path.startsWith("mylasrbe/2/")) {
            op = path.substring("mylasrbe/2/".length());
        } else {
            return null;
        }
        JsonObject body = call.json();
        JsonObject out = accounts.answer(op, body);
        if (out == null) out = requests.answer(op, body, call);
        if (out == null) out = places.answer(op, body, accounts);
        if (out == null) out = feeds.answerGateway(op, body, call);
        return out == null ? null : Answer.json(out);
    }

    /** A JSON answer's status (the gateway's "status", the logging server's "response"), else "". */
    private static String status(Answer answer) {
        if (!answer.contentType.startsWith("application/json")) return "";
        JsonElement json = JsonParser.parseString(new String(answer.body, StandardCharsets.UTF_8));
        JsonElement status = json.isJsonObject() ? json.getAsJsonObject().get(json.getAsJsonObject().has("status") ? "status" : "response") : null;
        return status == null ? "" : " " + status;
    }

    private static void send(HttpExchange exchange, Answer answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        byte[] bytes = answer.body;
        exchange.sendResponseHeaders(answer.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** What the server sends back: always HTTP 200 with JSON, except media and pages. */
    static final class Answer {
        final int code;
        final String contentType;
        final byte[] body;

        Answer(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Answer json(Object json) {
            return new Answer(200, "application/json; charset=UTF-8",
                    Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Answer html(String html) {
            return new Answer(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Answer notFound(String path) {
            return new Answer(404, "application/json; charset=UTF-8",
                    Json.GSON.toJson(Json.error(Json.NOT_FOUND, "", "No such path: " + path))
                            .getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = start(port);
        System.out.println("Stand-in server listening at " + stub.baseUrl());
    }
}
