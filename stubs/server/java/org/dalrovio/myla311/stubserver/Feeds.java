/*
 * Stand-in for the outside servers the app calls: configuration and home lists, permit inspections,
 * the city service directory feed, the logging server (LogCamp, token, rating upload), the YouTube
 * Data API v3, the Twitter list feed, web pages and static media. Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/**
 * Answers the outside services other than accounts from data loaded once at construction.
 * answerGateway dispatches gateway operations by name: version check, configuration deltas, top
 * request lists, permit lookup and inspection booking. route maps every other path to the
 * directory feed, YouTube and Twitter imitations, logging and rating uploads, HTML pages and
 * generated PNGs, and gives null for unknown paths. Both entry points are synchronized on this
 * object, and they are the only callers of the private methods that change state after
 * construction: booked inspections appended to each permit's insp_rqd list, stored logs and
 * ratings, and the confirmation and ticket counters.
 */
final class Feeds {

    private final Accounts accounts;
    private final Requests requests;
    private final JsonObject config;
    private final JsonArray directory;
    private final JsonObject videos;
    private final JsonArray tweets;
    private final Map<String, JsonObject> permits = new LinkedHashMap<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private int nextConfirmation = 7000001;
    private int nextTicket = 1;
    /** The oldest app version answered without a forced update; null: every version is current. */
    volatile String minimumAppVersion;
    static final int FORCED_UPDATE = 1009;

    Feeds(StubData data, Accounts accounts, Requests requests) {
        this.accounts = accounts;
        this.requests = requests;
        config = data.object("config.json");
        directory = data.array("directory.json");
        videos = data.object("videos.json");
        tweets = data.array("tweets.json");
        for (JsonElement e : data.array("permits.json")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.add("insp_rqd", new JsonArray());
            permits.put(Json.str(p, "Permit_number").replace("-", ""), p);
        }
    }

    // ================================================================ gateway calls

    synchronized JsonObject answerGateway(String op, JsonObject body, Call call) {
        if (op.startsWith("checkpermit")) return checkPermit(op);
        switch (op) {
            case "mobileAppVersion/check":
                return versionCheck(body);
            case "GetConfigurations":
                return configurations(body, call.base);
            case "GetTopServiceRequests":
                return topServiceRequests();
            case "TopCityServiceRequests":
                return topCityServices();
            case "getscheduledata":
                return schedule(body);
            default:
                return null;
        }
    }

    /** An app older than the minimum version (none unless set) is asked for a forced update (1009). */
    private JsonObject versionCheck(JsonObject body) {
        String version = Json.str(body, "appVersion");
        if (Json.blank(version)) return Json.missing("appVersion");
        if (Json.blank(Json.str(body, "osType"))) return Json.missing("osType");
        String minimum = minimumAppVersion;
        if (minimum != null && compareVersions(version, minimum) < 0) {
            return Json.error(FORCED_UPDATE, "", "Version " + minimum + " or newer is required");
        }
        return Json.ok();
    }

    /** Dotted versions compared part by part as numbers: "3.48" > "3.5", "3.48" < "4". */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Json.integer(x[i], 0) : 0, i < y.length ? Json.integer(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Sends each part whose version on the server is newer than the one the app holds. */
    private JsonObject configurations(JsonObject body, String base) {
        JsonObject v = Json.obj(body, "mobilecurrentVersion");
        if (v == null) return Json.missing("mobilecurrentVersion");
        JsonObject cfg = StubData.withBase(config, base).getAsJsonObject();
        JsonObject r = new JsonObject();
        JsonObject conf = Json.obj(cfg, "configurationUpdate");
        if (Json.integer(Json.str(conf, "configVersion"), 0) > Json.integer(Json.str(v, "configurationVersion"), 0)) {
            r.add("configurationUpdate", conf);
            JsonObject images = new JsonObject();
            images.add("add", Json.array(cfg, "homeImages"));
            images.add("delete", new JsonArray());
            r.add("HomeImagesUpdate", images);
        }
        int placesVersion = Json.integer(Json.str(cfg, "cityInfoVersion"), 0);
        if (placesVersion > Json.integer(Json.str(v, "cityInfoVersion"), 0)) {
            JsonArray list = Json.array(cfg, "places");
            JsonObject columns = new JsonObject();
            String[] keys = {"ServerID", "Name", "Category", "CategoryIds", "Address", "Latitude", "Longitude",
                    "Contact", "Website", "EnteranceDetails", "SpecialNotes", "OperatingHour", "Department", "EmailID"};
            for (String k : keys) {
                JsonArray col = new JsonArray();
                for (JsonElement p : list) col.add(p.getAsJsonObject().get(k));
                columns.add(k, col);
            }
            JsonObject u = new JsonObject();
            u.addProperty("Type", "All");
            u.addProperty("cityInfoVersion", placesVersion);
            u.addProperty("Count", list.size());
            u.add("add", columns);
            u.add("delete", new JsonArray());
            r.add("cityInfoUpdates", u);
        }
        int categoryVersion = Json.integer(Json.str(cfg, "cityInfoCategoryVersion"), 0);
        if (categoryVersion > Json.integer(Json.str(v, "cityInfoCategoryVersion"), 0)) {
            JsonObject u = new JsonObject();
            u.addProperty("type", "All");
            u.addProperty("currentVersion", categoryVersion);
            u.add("add", Json.array(cfg, "categories"));
            u.add("update", new JsonArray());
            u.add("delete", new JsonArray());
            r.add("cityInfoCategoryUpdates", u);
        }
        return Json.ok("Response", r);
    }

    /** The most submitted request types first, then the configured list, five in all. */
    private JsonObject topServiceRequests() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String type : requests.types()) counts.merge(type, 1, Integer::sum);
        List<String> order = new ArrayList<>(counts.keySet());
        order.sort((a, b) -> counts.get(b) - counts.get(a));
        for (JsonElement e : Json.array(config, "topServiceRequests")) {
            if (!order.contains(e.getAsString())) order.add(e.getAsString());
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < order.size() && i < 5; i++) out.add(order.get(i));
        return Json.ok("response", out);
    }

    /** Directory services ranked "popular" in data/directory.json, by rank. */
    private JsonObject topCityServices() {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : directory) {
            if (Json.integer(Json.str(e.getAsJsonObject(), "popular"), 0) > 0) ranked.add(e.getAsJsonObject());
        }
        ranked.sort((a, b) -> Json.integer(Json.str(a, "popular"), 0) - Json.integer(Json.str(b, "popular"), 0));
        JsonArray out = new JsonArray();
        for (JsonObject o : ranked) out.add(Json.str(o, "serviceName"));
        return Json.ok("response", out);
    }

    // ---------------------------------------------------------------- A24 / A25 permit inspections

    private JsonObject checkPermit(String op) {
        String number = op.substring("checkpermit".length()).replace("/", "").trim();
        JsonObject r;
        JsonObject p = permits.get(number);
        if (p == null) {
            r = new JsonObject();
            r.addProperty("Permit_number", number);
            r.addProperty("Ret_code", -1);
            r.addProperty("Ret_text", "Permit number " + number + " was not found");
        } else {
            r = p.deepCopy();
            r.addProperty("Ret_code", 0);
            r.addProperty("Ret_text", "OK");
            r.addProperty("Insp_dates", String.join(",", workdays(3, "MM/dd/yyyy")));
        }
        return Json.ok("Response", r);
    }

    private static List<String> workdays(int count, String format) {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
        while (out.size() < count) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            int d = c.get(Calendar.DAY_OF_WEEK);
            if (d != Calendar.SATURDAY && d != Calendar.SUNDAY) out.add(f.format(c.getTime()));
        }
        return out;
    }

    /** Books each requested inspection type the permit has; the next permit check lists them. */
    private JsonObject schedule(JsonObject body) {
        String number = nz(Json.str(body, "b1_per_id1")) + nz(Json.str(body, "b1_per_id2"))
                + nz(Json.str(body, "b1_per_id3"));
        JsonArray wanted = Json.array(body, "Nsp_req_desc_list");
        JsonObject r = new JsonObject();
        JsonObject p = permits.get(number.trim());
        if (p == null) {
            r.addProperty("Ret_code", -1);
            r.addProperty("Ret_text", "Permit number " + number + " was not found");
            return Json.ok("Response", r);
        }
        if (wanted == null || wanted.size() == 0) return Json.missing("Nsp_req_desc_list");
        String date = Json.str(body, "Nsp_req_date_string");
        if (Json.blank(date)) date = workdays(1, "MM/dd/yyyy").get(0);
        JsonArray details = new JsonArray();
        boolean accepted = false;
        boolean rejected = false;
        for (JsonElement w : wanted) {
            String desc = w.getAsString();
            JsonObject type = null;
            for (JsonElement t : Json.array(p, "insp_type_list")) {
                if (desc.trim().equalsIgnoreCase(Json.str(t.getAsJsonObject(), "Insp_type_desc"))) type = t.getAsJsonObject();
            }
            JsonObject d = new JsonObject();
            d.addProperty("Req_desc", desc);
            d.addProperty("Act_date", date);
            if (type == null) {
                rejected = true;
                d.addProperty("Req_ret_code", 1);
                d.addProperty("req_remark_txt", "This permit has no inspection of that type");
            } else {
                accepted = true;
                int confirmation = nextConfirmation++;
                d.addProperty("Req_ret_code", 0);
                d.addProperty("insp_num", Json.integer(Json.str(type, "Insp_seq_nbr"), 0));
                d.addProperty("req_remark_txt", "Scheduled, confirmation " + confirmation);
                JsonObject booked = new JsonObject();
                booked.addProperty("Confirmation_nbr", confirmation);
                booked.addProperty("Insp_date", date);
                booked.addProperty("Permit_nbr", number);
                booked.addProperty("Insp_type", desc);
                booked.addProperty("Insp_dist", Json.str(p, "Insp_dist"));
                Json.array(p, "insp_rqd").add(booked);
            }
            d.addProperty("cmt", "");
            details.add(d);
        }
        r.addProperty("Ret_code", accepted ? 0 : 1);
        r.addProperty("Ret_text", accepted ? "Inspection request accepted" : "No inspection could be scheduled");
        r.addProperty("has_accepted_requests", accepted);
        r.addProperty("has_rejected_request", rejected);
        r.addProperty("has_additional_inspections", false);
        r.add("Req_summary", new JsonArray());
        r.add("Req_ret_detail", details);
        return Json.ok("Response", r);
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ================================================================ other servers

    /** Every path outside the gateway; null when unknown. */
    synchronized StubServer.Answer route(Call call) {
        String p = call.path;
        if (p.equals("media")) return requests.media(call);
        if (p.startsWith("media/static/")) return image(p.substring("media/static/".length()));
        if (p.equals("services/csdjsonfeed")) return StubServer.Answer.json(directory(call));
        if (p.startsWith("youtube/v3/")) return StubServer.Answer.json(youtube(p.substring("youtube/v3/".length()), call));
        if (p.equals("1.1/lists/statuses.json")) return StubServer.Answer.json(twitter(call));
        if (p.equals("LoggerRating")) return StubServer.Answer.json(rating(call));
        if (p.startsWith("logcamp/") || p.startsWith("datarepo/") || p.equals("oauth/token")) {
            JsonObject o = logging(p, call);
            return o == null ? null : StubServer.Answer.json(o);
        }
        if (p.startsWith("portal/")) return page(p);
        if (p.startsWith("site/")) return site(p.substring("site/".length()), call.base);
        return null;
    }

    // ---------------------------------------------------------------- B1 directory feed

    private JsonObject directory(Call call) {
        Map<String, String> q = call.query;
        String type = q.get("type");
        String state = q.get("state");
        String title = q.get("title");
        String keyword = q.get("keyword");
        int start = Math.max(0, Json.integer(q.get("startRow"), 0));
        int size = Json.integer(q.get("pageSize"), 50);
        if (size <= 0) size = 50;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : StubData.withBase(directory, call.base).getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (!Json.blank(type) && !type.equalsIgnoreCase(Json.str(s, "type"))) continue;
            if (!Json.blank(state) && !state.equalsIgnoreCase(Json.str(s, "state"))) continue;
            if (!Json.blank(title) && !contains(Json.str(s, "serviceName"), title)) continue;
            if (!Json.blank(keyword) && !contains(Json.str(s, "serviceName"), keyword)
                    && !contains(Json.str(s, "keywords"), keyword) && !contains(Json.str(s, "categories"), keyword)) {
                continue;
            }
            s.remove("popular");
            hits.add(s);
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < hits.size() && i < start + size; i++) page.add(hits.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("totalRows", String.valueOf(hits.size()));
        o.add("searchDataObject", page);
        return o;
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.US).contains(needle.trim().toLowerCase(Locale.US));
    }

    // ---------------------------------------------------------------- E YouTube Data API v3

    private JsonObject youtube(String op, Call call) {
        // The real YouTube Data API refuses requests that carry neither an API key nor an OAuth
        // token; this stub ignores any key parameter and answers every request.
        Map<String, String> q = call.query;
        JsonArray items = new JsonArray();
        // maxResults defaults to 25 here and has no upper bound, while the real API defaults to 5
        // and accepts at most 50; no nextPageToken or pageInfo is ever returned, so each answer is
        // a single page.
        int max = Json.integer(q.get("maxResults"), 25);
        switch (op) {
            case "channels":
                for (JsonElement e : Json.array(videos, "channels")) {
                    JsonObject c = e.getAsJsonObject();
                    String user = q.get("forUsername");
                    String id = q.get("id");
                    if ((!Json.blank(user) && user.equalsIgnoreCase(Json.str(c, "username")))
                            || (!Json.blank(id) && id.equals(Json.str(c, "id")))) {
                        items.add(channelItem(Json.str(c, "id"), Json.str(c, "id"), Json.str(c, "title")));
                    }
                }
                break;
            case "subscriptions":
                for (JsonElement e : Json.array(videos, "channels")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!Json.str(c, "id").equals(q.get("channelId"))) continue;
                    for (JsonElement s : Json.array(c, "subscriptions")) {
                        if (items.size() < max) {
                            items.add(channelItem("sub-" + s.getAsString(), s.getAsString(), s.getAsString()));
                        }
                    }
                }
                break;
            case "search":
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement e : Json.array(videos, "videos")) {
                    JsonObject v = e.getAsJsonObject();
                    if (Json.blank(q.get("channelId")) || q.get("channelId").equals(Json.str(v, "channelId"))) found.add(v);
                }
                found.sort((a, b) -> Json.str(b, "publishedAt").compareTo(Json.str(a, "publishedAt")));
                for (JsonObject v : found) {
                    if (items.size() >= max) break;
                    JsonObject id = new JsonObject();
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", Json.str(v, "videoId"));
                    JsonObject item = new JsonObject();
                    item.add("id", id);
                    item.add("snippet", snippet(v, call.base));
                    items.add(item);
                }
                break;
            case "videos":
                String ids = q.get("id");
                if (Json.blank(ids)) break;
                for (String id : ids.split(",")) {
                    for (JsonElement e : Json.array(videos, "videos")) {
                        JsonObject v = e.getAsJsonObject();
                        if (!id.trim().equals(Json.str(v, "videoId"))) continue;
                        JsonObject item = new JsonObject();
                        item.addProperty("id", Json.str(v, "videoId"));
                        item.add("snippet", snippet(v, call.base));
                        JsonObject details = new JsonObject();
                        details.addProperty("duration", Json.str(v, "duration"));
                        item.add("contentDetails", details);
                        JsonObject stats = new JsonObject();
                        stats.addProperty("viewCount", Json.str(v, "viewCount"));
                        item.add("statistics", stats);
                        items.add(item);
                    }
                }
                break;
            default:
                JsonObject err = new JsonObject();
                err.addProperty("error", "unknown resource " + op);
                return err;
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private static JsonObject channelItem(String id, String channelId, String title) {
        JsonObject resource = new JsonObject();
        resource.addProperty("channelId", channelId);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        snippet.add("resourceId", resource);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("snippet", snippet);
        return item;
    }

    private JsonObject snippet(JsonObject v, String base) {
        String channelTitle = "";
        for (JsonElement e : Json.array(videos, "channels")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(Json.str(v, "channelId"))) {
                channelTitle = Json.str(e.getAsJsonObject(), "title");
            }
        }
        JsonObject thumb = new JsonObject();
        thumb.addProperty("url", base + "media/static/thumb-" + Json.str(v, "videoId") + ".png");
        JsonObject thumbs = new JsonObject();
        thumbs.add("default", thumb);
        JsonObject s = new JsonObject();
        s.addProperty("title", Json.str(v, "title"));
        s.addProperty("description", Json.str(v, "description"));
        s.addProperty("channelTitle", channelTitle);
        s.addProperty("publishedAt", Json.str(v, "publishedAt"));
        s.add("thumbnails", thumbs);
        return s;
    }

    // ---------------------------------------------------------------- F Twitter list feed

    private JsonArray twitter(Call call) {
        // The real Twitter v1.1 endpoint requires an OAuth-signed request; no authorization is
        // checked here.
        Map<String, String> q = call.query;
        String slug = q.get("slug");
        boolean rts = !"false".equalsIgnoreCase(q.get("include_rts"));
        int count = Json.integer(q.get("count"), 20);
        JsonArray out = new JsonArray();
        for (JsonElement e : tweets) {
            JsonObject t = e.getAsJsonObject();
            if (!Json.blank(slug) && !slug.equalsIgnoreCase(Json.str(t, "list"))) continue;
            if (!rts && "true".equals(Json.str(t, "retweet"))) continue;
            if (out.size() >= Math.min(count, 30)) break;
            JsonObject copy = t.deepCopy();
            copy.remove("list");
            copy.remove("retweet");
            out.add(copy);
        }
        return out;
    }

    // ---------------------------------------------------------------- C LogCamp / token, D rating

    private JsonObject logging(String p, Call call) {
        JsonObject o = new JsonObject();
        switch (p) {
            case "logcamp/logger":
                JsonObject entry = call.json().deepCopy();
                logs.add(entry);
                o.addProperty("logId", String.valueOf(logs.size()));
                return o;
            case "logcamp/profiler":
            case "datarepo/v1/helpdesk/command/log":
            case "datarepo/v1/remoteUpdate/updateStatus":
                return o;
            case "datarepo/v1/helpdesk/ticket/generate":
                o.addProperty("ticketNumber", "T" + (1000 + nextTicket++));
                o.addProperty("servicelogEnabled", false);
                o.add("commands", new JsonArray());
                return o;
            case "datarepo/v1/helpdesk/command/poll":
                o.addProperty("servicelogEnabled", false);
                o.add("commands", new JsonArray());
                return o;
            case "datarepo/v1/remoteUpdate/getUpdates":
                o.add("data", new JsonArray());
                return o;
            case "oauth/token":
                return token(call);
            default:
                return null;
        }
    }

    /** Password grant for a registered user, or a refresh grant. */
    private JsonObject token(Call call) {
        // Unlike an OAuth 2.0 token endpoint, no client credentials are checked, a refresh grant
        // succeeds for any non-blank refresh_token whether or not it was issued, and no expires_in
        // is sent.
        Map<String, String> f = call.fields();
        String grant = f.get("grant_type");
        JsonObject o = new JsonObject();
        if ("password".equals(grant)) {
            Accounts.User u = accounts.user(f.get("username"));
            if (u == null || !nz(f.get("password")).equals(u.password)) {
                o.addProperty("error", "invalid_grant");
                o.addProperty("error_description", "Bad user name or password");
                return o;
            }
        } else if (!"refresh_token".equals(grant) || Json.blank(f.get("refresh_token"))) {
            o.addProperty("error", "unsupported_grant_type");
            return o;
        }
        long now = System.currentTimeMillis();
        o.addProperty("access_token", "at-" + Long.toString(now, 36));
        o.addProperty("refresh_token", "rt-" + Long.toString(now, 36));
        o.addProperty("token_type", "bearer");
        o.addProperty("scope", nz(f.get("scope")));
        return o;
    }

    /** Multipart: a zip holding the entry "rating" (JSON), and an optional image. */
    private JsonObject rating(Call call) {
        JsonObject rating = null;
        for (Call.Part part : call.parts()) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(part.data))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    if (!e.getName().equals("rating")) continue;
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = zip.read(buf)) > 0) out.write(buf, 0, n);
                    JsonElement j = JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    if (j.isJsonObject()) rating = j.getAsJsonObject();
                }
            } catch (IOException | RuntimeException ignored) {
                // not a zip: looked at as the image part
            }
        }
        JsonObject r = new JsonObject();
        if (rating == null || Json.obj(rating, "appRating") == null) {
            r.addProperty("code", "400");
            r.addProperty("message", "No rating found in the upload");
            r.addProperty("type", "error");
        } else {
            ratings.add(rating);
            r.addProperty("code", "200");
            r.addProperty("message", "Rating " + ratings.size() + " saved: " + Json.str(Json.obj(rating, "appRating"), "rating") + " stars");
            r.addProperty("type", "success");
        }
        JsonObject o = new JsonObject();
        o.add("response", r);
        return o;
    }

    // ---------------------------------------------------------------- pages and static images

    private static StubServer.Answer page(String p) {
        String title = p.endsWith("forgot-password-mobile") ? "Forgot password"
                : p.endsWith("forgot-username-mobile") ? "Forgot user name" : "City portal";
        return StubServer.Answer.html("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>This page stands in for the city portal (" + p + ").</p></body></html>");
    }

    /** The web page of a directory entry or a place: its name and description. */
    private StubServer.Answer site(String id, String base) {
        for (JsonElement e : directory) {
            JsonObject s = e.getAsJsonObject();
            if (id.equals(Json.str(s, "uniqueID"))) {
                return StubServer.Answer.html("<html><body><h1>" + Json.str(s, "serviceName") + "</h1>"
                        + Json.str(s, "description") + "<p>Provider: " + Json.str(s, "provider") + "</p></body></html>");
            }
        }
        for (JsonElement e : Json.array(config, "places")) {
            JsonObject s = e.getAsJsonObject();
            if (id.equals("place-" + Json.str(s, "ServerID"))) {
                return StubServer.Answer.html("<html><body><h1>" + Json.str(s, "Name") + "</h1><p>"
                        + Json.str(s, "Address") + "</p><p>" + Json.str(s, "OperatingHour") + "</p></body></html>");
            }
        }
        return null;
    }

    /** A small PNG of one colour picked from the name (home images, icons, thumbnails). */
    private static StubServer.Answer image(String name) {
        int h = name.hashCode();
        Color c = new Color(60 + (h & 0x7f), 60 + ((h >> 8) & 0x7f), 60 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return null;
        }
        return new StubServer.Answer(200, "image/png", out.toByteArray());
    }
}
