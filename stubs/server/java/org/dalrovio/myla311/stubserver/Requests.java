/*
 * Stand-in for the outside servers the app calls: the city gateway's service requests (submit,
 * uploads, the user's paged list, details, lookup by number, comments, duplicate searches,
 * duplicate e-mail subscription) and the media files it hands out. Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Requests {

    /** A stored request: the SRData exactly as submitted, plus the server's own fields. */
    static final class Sr {
        final String number;
        final JsonObject data;
        final boolean franchise;
        final long created;
        final List<String> subscribers = new ArrayList<>();

        Sr(String number, JsonObject data, boolean franchise, long created) {
            this.number = number;
            this.data = data;
            this.franchise = franchise;
            this.created = created;
        }

        String get(String key) {
            return Json.str(data, key);
        }
    }

    /** An uploaded photo, video or document. */
    static final class Media {
        final String type;
        final byte[] bytes;

        Media(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Places places;
    private final Accounts accounts;
    private final Map<String, Sr> srs = new LinkedHashMap<>();
    private final Map<Integer, Media> media = new LinkedHashMap<>();
    private long nextNumber = 2600000001L;
    private int nextMedia = 1;

    Requests(Places places, Accounts accounts) {
        this.places = places;
        this.accounts = accounts;
    }

    synchronized Sr sr(String number) {
        return number == null ? null : srs.get(number.trim().toUpperCase(Locale.US));
    }

    synchronized String last() {
        Sr last = null;
        for (Sr sr : srs.values()) last = sr;
        return last == null ? null : Json.GSON.toJson(last.data);
    }

    /** The type of every stored request, oldest first. */
    synchronized List<String> types() {
        List<String> out = new ArrayList<>();
        for (Sr sr : srs.values()) out.add(sr.get("SRType"));
        return out;
    }

    synchronized JsonObject answer(String op, JsonObject body, Call call) {
        switch (op) {
            case "UpsertSR":
                return submit(body, false);
            case "franchise/sr/submit":
                return submit(body, true);
            case "QuerySRPaginationShort":
                return page(body);
            case "QuerySR":
                return details(body, "ListOfServiceRequest");
            case "franchise/sr/queryDeatils":
                return details(body, "ListOfSanfrservicerequest");
            case "sr/queryDeatils":
                return lookup(body);
            case "sr/UpdateMySRsComment":
                return comment(body);
            case "residential/sr/duplicateSearch":
                return duplicates(Json.obj(body, "DuplicateSRData"), false);
            case "franchise/sr/duplicateSearch":
                return duplicates(body, true);
            case "DuplicateSREmailSubscribe":
                return subscribe(body);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- A26 / A27 submit

    private JsonObject submit(JsonObject body, boolean franchise) {
        JsonObject data = Json.obj(body, "SRData");
        if (data == null) return Json.missing("SRData");
        if (Json.blank(Json.str(data, "SRType"))) return Json.missing("SRType");
        Date now = new Date();
        String number = "1-" + nextNumber++;
        JsonObject sr = data.deepCopy();
        // A request made from an account (LoginUser) is answered with that account's contact.
        Accounts.User user = accounts.user(Json.str(sr, "LoginUser"));
        if (user != null) {
            sr.addProperty("FirstName", Json.str(user.contact, "FirstName"));
            sr.addProperty("LastName", Json.str(user.contact, "LastName"));
            sr.addProperty("Email", user.email());
            sr.addProperty("HomePhone", Json.str(user.contact, "PrimaryPhone"));
        }
        String serviceDate = serviceDate(Json.str(sr, "ServiceDate"));
        if (serviceDate != null) sr.addProperty("ServiceDate", serviceDate);
        sr.addProperty("SRNumber", number);
        sr.addProperty("CreatedDate", Json.date(now));
        sr.addProperty("UpdatedDate", Json.date(now));
        if (Json.blank(Json.str(sr, "Status"))) sr.addProperty("Status", "Open");
        dropBlanks(Json.array(Json.obj(sr, "ListOfLa311BulkyItem"), "BulkyItem"));
        if (franchise || Json.blank(Json.str(sr, "SRCategory"))) {
            sr.addProperty("SRCategory", franchise ? "Franchise" : "City");
        }
        String parent = Json.str(Json.obj(body, "RequestSpecificDetail"), "ParentSRNumberForLink");
        if (!Json.blank(parent) && Json.blank(Json.str(sr, "ParentSRNumber"))) sr.addProperty("ParentSRNumber", parent);
        JsonObject photos = new JsonObject();
        photos.add("La311SrPhotoId", new JsonArray());
        sr.add("ListOfLa311SrPhotoId", photos);
        JsonArray notes = Json.array(Json.obj(sr, "ListOfLa311ServiceRequestNotes"), "La311ServiceRequestNotes");
        if (notes == null) {
            JsonObject n = new JsonObject();
            notes = new JsonArray();
            n.add("La311ServiceRequestNotes", notes);
            sr.add("ListOfLa311ServiceRequestNotes", n);
        }
        for (JsonElement e : notes) {
            if (!e.isJsonObject()) continue;
            JsonObject note = e.getAsJsonObject();
            if (Json.blank(Json.str(note, "CommentType"))) note.addProperty("CommentType", "External");
            if (Json.blank(Json.str(note, "CreatedDate"))) note.addProperty("CreatedDate", Json.date(now));
            if (Json.blank(Json.str(note, "CreatedByUser"))) note.addProperty("CreatedByUser", owner(sr));
        }
        srs.put(number, new Sr(number, sr, franchise, now.getTime()));

        JsonObject n = new JsonObject();
        n.addProperty("SRNumber", number);
        JsonObject list = new JsonObject();
        list.add("ServiceRequest", Json.arrayOf(n));
        JsonObject r = new JsonObject();
        r.addProperty("PrimaryRowId", "1-" + Long.toString(nextNumber, 36).toUpperCase(Locale.US));
        r.add("ListOfServiceRequest", list);
        if (franchise) {
            r.remove("ListOfServiceRequest");
            r.add("ListOfSanfrservicerequest", list);
        }
        return Json.ok("Response", r);
    }

    /**
     * The gateway keeps an item row's empty fields as no value (its store holds "" as null) and
     * answers them absent: e.g. the blank SpecialRule of an illegally dumped bulky item comes back
     * unset, which the app's details keep (they drop items whose SpecialRule is set and not "Y").
     */
    private static void dropBlanks(JsonArray rows) {
        if (rows == null) return;
        for (JsonElement e : rows) {
            if (!e.isJsonObject()) continue;
            JsonObject row = e.getAsJsonObject();
            for (String k : new ArrayList<>(row.keySet())) {
                JsonElement v = row.get(k);
                if (v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty())) row.remove(k);
            }
        }
    }

    /** A service date as the gateway keeps it and answers it: "MM/dd/yyyy HH:mm:ss"; null if no date. */
    private static String serviceDate(String s) {
        if (Json.blank(s)) return null;
        for (String form : new String[]{"yyyy-MM-dd", "MM/dd/yyyy"}) {
            SimpleDateFormat f = new SimpleDateFormat(form, Locale.US);
            f.setLenient(false);
            try {
                return Json.date(f.parse(s.trim()));
            } catch (ParseException e) {
                // not in this form
            }
        }
        return null;
    }

    private static String owner(JsonObject sr) {
        for (String k : new String[]{"LoginUser", "CreatedByUserLogin", "NewContactEmail"}) {
            String v = Json.str(sr, k);
            if (!Json.blank(v)) return v;
        }
        return "Anonymous";
    }

    // ---------------------------------------------------------------- A31 the user's list

    private JsonObject page(JsonObject body) {
        JsonObject q = Json.obj(body, "QueryRequest");
        String login = Json.str(q, "LoginUser");
        String email = Json.str(q, "NewContactEmail");
        if (Json.blank(login) && Json.blank(email)) return Json.missing("LoginUser");
        String status = Json.str(q, "SRStatus");
        int start = Math.max(0, Json.integer(Json.str(q, "StartRowNum"), 0));
        int size = Json.integer(Json.str(q, "PageSize"), 10);
        if (size <= 0) size = 10;

        List<Sr> mine = new ArrayList<>();
        for (Sr sr : srs.values()) {
            if (!ownedBy(sr, login, email)) continue;
            boolean closed = "Closed".equalsIgnoreCase(sr.get("Status"));
            if (!Json.blank(status) && closed != "Closed".equalsIgnoreCase(status)) continue;
            mine.add(0, sr);
        }
        JsonArray items = new JsonArray();
        for (int i = start; i < mine.size() && i < start + size; i++) items.add(listItem(mine.get(i)));
        JsonObject list = new JsonObject();
        list.add("ServiceRequest", items);
        JsonObject r = new JsonObject();
        r.addProperty("NumOutputObjects", items.size());
        r.addProperty("LastPage", start + size >= mine.size());
        r.addProperty("LastUpdateDate", Json.date(new Date()));
        r.add("ListOfServiceRequest", list);
        return Json.ok("Response", r);
    }

    private static boolean ownedBy(Sr sr, String login, String email) {
        if (!Json.blank(login)) {
            for (String k : new String[]{"LoginUser", "CreatedByUserLogin"}) {
                if (login.trim().equalsIgnoreCase(nz(sr.get(k)).trim())) return true;
            }
        }
        return !Json.blank(email) && email.trim().equalsIgnoreCase(nz(sr.get("NewContactEmail")).trim());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject listItem(Sr sr) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"SRNumber", "SRAddress", "CreatedDate", "Status", "SRType", "SRCategory",
                "UpdatedDate"}) {
            o.addProperty(k, sr.get(k));
        }
        JsonArray photos = photos(sr);
        for (JsonElement e : photos) {
            JsonObject p = e.getAsJsonObject();
            if ("image/jpeg".equals(Json.str(p, "PhotoType"))) {
                o.addProperty("imageURL", Json.str(p, "PhotoLocation"));
                break;
            }
        }
        return o;
    }

    private static JsonArray photos(Sr sr) {
        return Json.array(Json.obj(sr.data, "ListOfLa311SrPhotoId"), "La311SrPhotoId");
    }

    // ---------------------------------------------------------------- A32-A34 details, lookup

    private JsonObject details(JsonObject body, String listKey) {
        String number = Json.str(Json.obj(body, "SRData"), "SRNumber");
        if (Json.blank(number)) return Json.missing("SRNumber");
        Sr sr = sr(number);
        JsonArray items = new JsonArray();
        if (sr != null) items.add(sr.data.deepCopy());
        JsonObject list = new JsonObject();
        list.add("ServiceRequest", items);
        JsonObject r = new JsonObject();
        r.addProperty("NumOutputObjects", items.size());
        r.add(listKey, list);
        return Json.ok("Response", r);
    }

    private JsonObject lookup(JsonObject body) {
        String number = Json.str(body, "SRNumber");
        if (Json.blank(number)) return Json.missing("SRNumber");
        Sr sr = sr(number);
        JsonObject o = Json.ok();
        if (sr != null) o.add(sr.franchise ? "FranchiseSRData" : "citySRData", sr.data.deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- A35 comments

    private JsonObject comment(JsonObject body) {
        String number = Json.str(body, "SRNumber");
        String text = Json.str(body, "comments");
        if (Json.blank(number)) return Json.missing("SRNumber");
        if (Json.blank(text)) return Json.missing("comments");
        Sr sr = sr(number);
        if (sr == null) return Json.error(Json.NOT_FOUND, "", "No service request " + number);
        String when = Json.date(new Date());
        JsonObject note = new JsonObject();
        note.addProperty("Comment", text);
        note.addProperty("CommentType", "External");
        String by = Json.str(body, "createdByUser");
        note.addProperty("CreatedByUser", Json.blank(by) ? owner(sr.data) : by);
        note.addProperty("CreatedDate", when);
        Json.array(Json.obj(sr.data, "ListOfLa311ServiceRequestNotes"), "La311ServiceRequestNotes").add(note);
        sr.data.addProperty("UpdatedDate", when);
        JsonObject o = Json.ok();
        o.addProperty("updated", true);
        o.addProperty("createdDate", when);
        return o;
    }

    // ---------------------------------------------------------------- A36 / A37 duplicates

    /** Open requests of the same type within 150 m (or at the same address), since the from date. */
    private JsonObject duplicates(JsonObject q, boolean franchise) {
        if (q == null) return Json.missing("DuplicateSRData");
        String type = franchise ? Json.str(q, "SRType") : Json.str(q, "SR_TYPE");
        if (Json.blank(type)) return Json.missing(franchise ? "SRType" : "SR_TYPE");
        Double lat = Json.number(q, "LATITUDE");
        Double lon = Json.number(q, "LONGITUDE");
        String address = Json.str(q, "SRAddress");
        if ((lat == null || lon == null) && Json.blank(address)) return Json.missing("SRAddress");
        long since = Math.max(day(Json.str(q, "FromDate")), day(Json.str(q, "DateRange")));
        int start = Math.max(0, Json.integer(Json.str(q, franchise ? "StartRowNum" : "qpStartRowNum"), 0));
        int size = Json.integer(Json.str(q, franchise ? "PageSize" : "qpPageSize"), 10);
        if (size <= 0) size = 10;

        List<Sr> found = new ArrayList<>();
        for (Sr sr : srs.values()) {
            if (!type.trim().equalsIgnoreCase(nz(sr.get("SRType")).trim())) continue;
            if ("Closed".equalsIgnoreCase(sr.get("Status")) || sr.created < since) continue;
            if (near(sr, lat, lon, address)) found.add(0, sr);
        }
        JsonArray items = new JsonArray();
        for (int i = start; i < found.size() && i < start + size; i++) items.add(found.get(i).data.deepCopy());
        JsonObject list = new JsonObject();
        list.add("ServiceRequest", items);
        JsonObject r = new JsonObject();
        r.addProperty("TotalRecords", found.size());
        r.add(franchise ? "ListOfSanfrservicerequest" : "ListOfServiceRequest", list);
        return Json.ok("Response", r);
    }

    private boolean near(Sr sr, Double lat, Double lon, String address) {
        if (!Json.blank(address) && sameAddress(address, sr.get("SRAddress"))) return true;
        if (lat == null || lon == null) return false;
        Double sLat = Json.number(sr.data, "Latitude");
        Double sLon = Json.number(sr.data, "Longitude");
        return sLat != null && sLon != null && Places.metres(lat, lon, sLat, sLon) <= 150;
    }

    private boolean sameAddress(String a, String b) {
        if (Json.blank(b)) return false;
        if (norm(a).equals(norm(b))) return true;
        List<Places.Match> ma = places.geocode(a);
        List<Places.Match> mb = places.geocode(b);
        return !ma.isEmpty() && !mb.isEmpty() && ma.get(0).line().equals(mb.get(0).line());
    }

    private static String norm(String s) {
        return s.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]", "");
    }

    /** Start of the day "MM/dd/yyyy" in milliseconds; 0 when absent. */
    private static long day(String s) {
        if (Json.blank(s)) return 0;
        try {
            return new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(s.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- A38 subscribe

    private JsonObject subscribe(JsonObject body) {
        JsonObject d = Json.obj(body, "DuplicateSRSubscribeData");
        String email = Json.str(d, "EmailId");
        String number = Json.str(d, "ServiceRequestNumber");
        if (Json.blank(number)) return Json.missing("ServiceRequestNumber");
        if (Json.blank(email)) return Json.missing("EmailId");
        Sr sr = sr(number);
        if (sr == null) return Json.error(Json.NOT_FOUND, "", "No service request " + number);
        if (!sr.subscribers.contains(email.trim().toLowerCase(Locale.US))) {
            sr.subscribers.add(email.trim().toLowerCase(Locale.US));
        }
        return Json.ok();
    }

    // ---------------------------------------------------------------- A28-A30 uploads, media

    /** PushImage, PushVideo, PDFUpload: multipart with the SR number and one file part. */
    synchronized StubServer.Answer upload(Call call, String op) {
        String kind;
        String name;
        switch (op) {
            case "PushImage":
                kind = "image/jpeg";
                name = "image.jpg";
                break;
            case "PushVideo":
                kind = "mp4";
                name = "video.mp4";
                break;
            case "PDFUpload":
                kind = "application/pdf";
                name = "default.pdf";
                break;
            default:
                return null;
        }
        Map<String, String> fields = call.fields();
        String number = fields.get("ServiceRequest");
        if (Json.blank(number)) return StubServer.Answer.json(Json.missing("ServiceRequest"));
        Call.Part file = null;
        for (Call.Part p : call.parts()) {
            boolean named = p.name.equals("images") || p.name.equals("video") || p.name.equals("file");
            if ((p.fileName != null || named) && p.data.length > 0) {
                file = p;
                break;
            }
        }
        if (file == null) return StubServer.Answer.json(Json.missing("file"));
        Sr sr = sr(number);
        if (sr == null) return StubServer.Answer.json(Json.error(Json.NOT_FOUND, "", "No service request " + number));
        int id = nextMedia++;
        String contentType = kind.equals("mp4") ? "video/mp4" : kind;
        media.put(id, new Media(contentType, file.data));
        Date now = new Date();
        String by = fields.get("CreatedByUser");
        JsonObject photo = new JsonObject();
        photo.addProperty("PhotoId", String.valueOf(id));
        photo.addProperty("Name", Json.blank(file.fileName) ? name : file.fileName);
        photo.addProperty("PhotoType", kind);
        photo.addProperty("Type", kind);
        photo.addProperty("VisibilityType", "External");
        photo.addProperty("ActiveStatus", "Y");
        photo.addProperty("CreatedDate", Json.photoDate(now));
        photo.addProperty("UpdatedDate", Json.photoDate(now));
        photo.addProperty("CreatedByUser", Json.blank(by) ? "Anonymous" : by);
        photo.addProperty("PhotoLocation", call.base + "media?id=" + id);
        photos(sr).add(photo);
        sr.data.addProperty("HasImage", "Y");
        return StubServer.Answer.json(Json.ok());
    }

    /** GET media?id=N[&r=c]: the uploaded bytes ("r=c" asks for the thumbnail: the same bytes). */
    synchronized StubServer.Answer media(Call call) {
        Media m = media.get(Json.integer(call.query.get("id"), -1));
        if (m == null) return null;
        return new StubServer.Answer(200, m.type, m.bytes);
    }
}
