/*
 * Stand-in for the outside servers the app calls: JSON helpers and the gateway's status codes.
 * Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The gateway's success code (app: CODE_RESPONSE_SUCCESSFUL). */
    static final int SUCCESS = 311;
    /** A required field is missing or blank. */
    static final int MISSING_FIELD = 1001;
    /** Unknown user id or wrong password. */
    static final int BAD_CREDENTIALS = 4001;
    /** The e-mail address already belongs to an account (sent with cause "MYLA"). */
    static final int EMAIL_TAKEN = 2002;
    /** The user id is already taken. */
    static final int USER_ID_TAKEN = 2003;
    /** Nothing found for the key that was sent (user, request number, ...). */
    static final int NOT_FOUND = 8001;
    /** No receptacle near the point. */
    static final int NO_RECEPTACLES = 9001;
    static final int SERVER_ERROR = 1005;

    private Json() {
    }

    static JsonObject status(int code, String cause, String message) {
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("cause", cause);
        s.addProperty("message", message);
        return s;
    }

    /** {"status":{"code":311,...}} */
    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.add("status", status(SUCCESS, "", "Success"));
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject error(int code, String cause, String message) {
        JsonObject o = new JsonObject();
        o.add("status", status(code, cause, message));
        return o;
    }

    static JsonObject missing(String field) {
        return error(MISSING_FIELD, "", "Missing field: " + field);
    }

    /** Follows keys through nested objects; null when any step is absent or not an object. */
    static JsonObject obj(JsonObject o, String... keys) {
        JsonObject cur = o;
        for (String k : keys) {
            if (cur == null) return null;
            JsonElement e = cur.get(k);
            cur = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
        return cur;
    }

    /** First element of an array under key, when it is an object. */
    static JsonObject first(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return null;
        JsonElement f = e.getAsJsonArray().get(0);
        return f.isJsonObject() ? f.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** A primitive under key as text (numbers and booleans too); null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        return e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Double number(JsonObject o, String key) {
        String s = str(o, key);
        if (blank(s)) return null;
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int integer(String s, int fallback) {
        if (blank(s)) return fallback;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JsonArray arrayOf(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement i : items) a.add(i);
        return a;
    }

    /** "MM/dd/yyyy HH:mm:ss", the gateway's date format. */
    static String date(Date d) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(d);
    }

    /** "MM/dd/yyyy hh:mm:ss", the format the app sorts photo dates by. */
    static String photoDate(Date d) {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.US).format(d);
    }
}
