/*
 * Stand-in for the outside servers the app calls: one incoming request, read whole (path, query,
 * JSON / form / multipart body). Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads one HTTP request fully into memory: read strips leading slashes from the path, decodes the
 * query into ordered pairs, keeps the content type and whole body, and builds a base URL from the
 * Host header, or from the local port when that header is absent. json and parts parse the body on
 * first use and cache the result in fields, so repeat calls get the same objects. fields does not
 * cache; it starts from the query pairs and lets url-encoded form fields or short multipart text
 * parts overwrite them.
 */
final class Call {

    final String method;
    /** Decoded path without the leading "/" and without trailing blanks (the app sends one). */
    final String path;
    final Map<String, String> query;
    final String contentType;
    final byte[] body;
    /** "http://HOST/" built from the Host header, for the absolute URLs the answers hand out. */
    final String base;
    private JsonObject json;
    private List<Part> parts;

    private Call(String method, String path, Map<String, String> query, String contentType,
                 byte[] body, String base) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        this.base = base;
    }

    static Call read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path == null) path = "";
        while (path.startsWith("/")) path = path.substring(1);
        path = path.replace("//", "/").trim();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return new Call(exchange.getRequestMethod().toUpperCase(Locale.US), path,
                parseForm(exchange.getRequestURI().getRawQuery()),
                exchange.getRequestHeaders().getFirst("Content-Type"),
                readAll(exchange.getRequestBody()), "http://" + host + "/");
    }

    /** Builds a call without a socket (tests of single rules). */
    static Call of(String method, String path, String contentType, byte[] body) {
        return new Call(method, path, new LinkedHashMap<>(), contentType, body, "http://127.0.0.1/");
    }

    /** The body as a JSON object; an empty object when it is not JSON. */
    JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) json = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: the handlers see an empty object and answer "missing field"
                }
            }
        }
        return json;
    }

    /** Form fields (url-encoded body) or text parts (multipart), else the query. */
    Map<String, String> fields() {
        Map<String, String> out = new LinkedHashMap<>(query);
        if (contentType.toLowerCase(Locale.US).startsWith("multipart/")) {
            for (Part p : parts()) {
                // File parts and text parts of 4096 bytes or more are left out of fields, though
                // parts still returns them.
                if (p.fileName == null && p.data.length < 4096) out.put(p.name, p.text());
            }
        } else if (contentType.toLowerCase(Locale.US).contains("x-www-form-urlencoded")) {
            out.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        return out;
    }

    List<Part> parts() {
        if (parts == null) parts = Multipart.parse(contentType, body);
        return parts;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                out.put(k, v);
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] data;

        Part(String name, String fileName, String contentType, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        /** A text part; a value that came through a JSON converter loses its quotes. */
        String text() {
            String s = new String(data, StandardCharsets.UTF_8).trim();
            if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
                try {
                    return JsonParser.parseString(s).getAsString();
                } catch (RuntimeException ignored) {
                    return s.substring(1, s.length() - 1);
                }
            }
            return s;
        }
    }

    /** Splits a multipart/form-data body into parts. */
    static final class Multipart {
        static List<Part> parse(String contentType, byte[] body) {
            List<Part> out = new ArrayList<>();
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.US).startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) return out;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start = skipLine(body, start);
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next;
                if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
                out.add(part(body, start, end));
                pos = next;
            }
            return out;
        }

        private static Part part(byte[] body, int start, int end) {
            byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int h = indexOf(body, sep, start);
            if (h < 0 || h > end) h = end;
            String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
            int dataStart = Math.min(h + sep.length, end);
            byte[] data = new byte[end - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            return new Part(name == null ? "" : name, fileName, type, data);
        }

        private static String attribute(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.US).startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int skipLine(byte[] b, int from) {
            for (int i = from; i < b.length; i++) {
                if (b[i] == '\n') return i + 1;
            }
            return b.length;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
