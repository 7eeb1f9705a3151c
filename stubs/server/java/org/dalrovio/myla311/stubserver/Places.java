/*
 * Stand-in for the outside servers the app calls: the city gateway's GIS and address lookups
 * (address validation, reverse geocoding, streetlights, receptacles, Accela account, BOS pickup
 * dates, SNC assignee, LADWP accounts). Geocoding works on the streets in data/streets.json.
 * Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Places {

    /** One street from data/streets.json: a straight segment with house numbers from..to. */
    static final class Street {
        final int index;
        final JsonObject d;
        final String name, suffix, direction;
        final int from, to;
        final double fromLat, fromLon, toLat, toLon;

        Street(int index, JsonObject d) {
            this.index = index;
            this.d = d;
            name = Json.str(d, "name");
            suffix = Json.str(d, "suffix");
            direction = Json.str(d, "direction");
            from = Json.integer(Json.str(d, "from"), 0);
            to = Json.integer(Json.str(d, "to"), 0);
            fromLat = Json.number(d, "fromLat");
            fromLon = Json.number(d, "fromLon");
            toLat = Json.number(d, "toLat");
            toLon = Json.number(d, "toLon");
        }

        String get(String key) {
            String v = Json.str(d, key);
            return v == null ? "" : v;
        }

        double lat(double t) {
            return fromLat + (toLat - fromLat) * t;
        }

        double lon(double t) {
            return fromLon + (toLon - fromLon) * t;
        }

        double fraction(int number) {
            return to == from ? 0 : (number - from) / (double) (to - from);
        }

        String label() {
            return join(direction, name, suffix);
        }
    }

    /** A geocoded address: a house number on a street (or the crossing of two streets). */
    static final class Match {
        final Street street;
        final Street cross;
        final int number;
        final double lat, lon;

        Match(Street street, Street cross, int number, double lat, double lon) {
            this.street = street;
            this.cross = cross;
            this.number = number;
            this.lat = lat;
            this.lon = lon;
        }

        String line() {
            if (cross != null) return street.label() + " AND " + cross.label();
            return number + " " + street.label();
        }

        String address() {
            return line() + ", " + street.get("zip");
        }
    }

    private static final Map<String, String> SUFFIXES = new LinkedHashMap<>();
    private static final Map<String, String> DIRECTIONS = new LinkedHashMap<>();
    private static final Map<String, String> ORDINALS = new LinkedHashMap<>();

    static {
        String[][] s = {{"ST", "ST"}, {"STREET", "ST"}, {"AVE", "AVE"}, {"AVENUE", "AVE"}, {"AV", "AVE"},
                {"BLVD", "BLVD"}, {"BOULEVARD", "BLVD"}, {"DR", "DR"}, {"DRIVE", "DR"}, {"RD", "RD"},
                {"ROAD", "RD"}, {"PL", "PL"}, {"PLACE", "PL"}, {"WAY", "WAY"}};
        for (String[] p : s) SUFFIXES.put(p[0], p[1]);
        String[][] d = {{"N", "N"}, {"NORTH", "N"}, {"S", "S"}, {"SOUTH", "S"}, {"E", "E"}, {"EAST", "E"},
                {"W", "W"}, {"WEST", "W"}};
        for (String[] p : d) DIRECTIONS.put(p[0], p[1]);
        String[][] o = {{"FIRST", "1ST"}, {"SECOND", "2ND"}, {"THIRD", "3RD"}};
        for (String[] p : o) ORDINALS.put(p[0], p[1]);
    }

    private final List<Street> streets = new ArrayList<>();

    Places(StubData data) {
        JsonArray a = data.array("streets.json");
        for (int i = 0; i < a.size(); i++) streets.add(new Street(i, a.get(i).getAsJsonObject()));
        int segments = streets.size();
        // each place of data/config.json is an address too (a one-number street at the place),
        // with the districts of the nearest street
        for (JsonElement e : data.object("config.json").getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double lat = Double.parseDouble(Json.str(p, "Latitude"));
            double lon = Double.parseDouble(Json.str(p, "Longitude"));
            String[] line = Json.str(p, "Address").split(",");
            List<String> t = tokens(line[0].toUpperCase(Locale.US));
            Street near = streets.get(0);
            for (Street s : streets.subList(0, segments)) {
                if (distanceToStreet(s, lat, lon)[0] < distanceToStreet(near, lat, lon)[0]) near = s;
            }
            JsonObject d = near.d.deepCopy();
            String number = t.remove(0);
            d.addProperty("direction", t.size() > 1 && DIRECTIONS.containsKey(t.get(0)) ? DIRECTIONS.get(t.remove(0)) : "");
            d.addProperty("suffix", t.size() > 1 && SUFFIXES.containsKey(t.get(t.size() - 1))
                    ? SUFFIXES.get(t.remove(t.size() - 1)) : "");
            d.addProperty("name", String.join(" ", t));
            d.addProperty("from", number);
            d.addProperty("to", number);
            d.addProperty("fromLat", lat);
            d.addProperty("toLat", lat);
            d.addProperty("fromLon", lon);
            d.addProperty("toLon", lon);
            if (line.length > 1) d.addProperty("zip", line[1].trim());
            streets.add(new Street(streets.size(), d));
        }
    }

    JsonObject answer(String op, JsonObject body, Accounts accounts) {
        switch (op) {
            case "GIS":
                return gis(body);
            case "esriGis/resepticlesSuggetions":
                return receptacles(body);
            case "accela/accountDetails":
                return accela(body);
            case "BOS/miscellaneousSRValues":
                return bosValues(body);
            case "OVD/getSNCAssignee":
                return sncAssignee(body);
            case "OVD/getLADWPAccountDetails":
                return ladwpAccounts(body, accounts);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- geocoding

    /** Parses a typed address ("200 N Spring St, 90012", "Spring St / 1st St") into matches. */
    List<Match> geocode(String text) {
        List<Match> out = new ArrayList<>();
        if (Json.blank(text)) return out;
        String up = text.toUpperCase(Locale.US).replace(" AND ", "/").replace("&", "/")
                .replace("|", "/").replace(",", " ");
        up = up.replace("LOS ANGELES", " ").replaceAll("[^A-Z0-9/ ]", " ");
        String[] halves = up.split("/");
        if (halves.length >= 2 && !halves[1].trim().isEmpty()) {
            for (Street a : streetsNamed(tokens(halves[0]))) {
                for (Street b : streetsNamed(tokens(halves[1]))) {
                    Match m = crossing(a, b);
                    if (m != null) out.add(m);
                }
            }
            return out;
        }
        List<String> tokens = tokens(halves[0]);
        Integer number = null;
        if (!tokens.isEmpty() && tokens.get(0).matches("\\d+")) number = Integer.valueOf(tokens.remove(0));
        for (Street s : streetsNamed(tokens)) {
            if (number == null) {
                // no house number: one candidate per 100 block, for the user to choose from
                int lo = Math.min(s.from, s.to);
                for (int n = lo; n <= Math.max(s.from, s.to) && out.size() < 5; n += 100) out.add(at(s, n));
            } else if (number >= Math.min(s.from, s.to) && number <= Math.max(s.from, s.to)) {
                out.add(at(s, number));
            }
        }
        return out;
    }

    /** Tokens without zip code, state and city words. */
    private static List<String> tokens(String part) {
        List<String> out = new ArrayList<>();
        for (String t : part.trim().split("\\s+")) {
            if (t.isEmpty() || t.equals("CA") || t.matches("\\d{5}")) continue;
            out.add(t);
        }
        return out;
    }

    /** Streets whose name, and direction / suffix when given, fit the tokens. */
    private List<Street> streetsNamed(List<String> tokens) {
        List<String> t = new ArrayList<>(tokens);
        String dir = null;
        String suffix = null;
        if (t.size() > 1 && t.get(0).matches("\\d+")) t.remove(0);
        if (t.size() > 1 && DIRECTIONS.containsKey(t.get(0))) dir = DIRECTIONS.get(t.remove(0));
        if (t.size() > 1 && SUFFIXES.containsKey(t.get(t.size() - 1))) suffix = SUFFIXES.get(t.remove(t.size() - 1));
        StringBuilder sb = new StringBuilder();
        for (String s : t) sb.append(sb.length() == 0 ? "" : " ").append(ORDINALS.getOrDefault(s, s));
        String name = sb.toString();
        List<Street> out = new ArrayList<>();
        if (name.isEmpty()) return out;
        for (Street s : streets) {
            if (!s.name.equals(name)) continue;
            if (dir != null && !s.direction.isEmpty() && !s.direction.equals(dir)) continue;
            if (suffix != null && !s.suffix.isEmpty() && !s.suffix.equals(suffix)) continue;
            out.add(s);
        }
        return out;
    }

    private static Match at(Street s, int number) {
        double t = s.fraction(number);
        return new Match(s, null, number, round(s.lat(t)), round(s.lon(t)));
    }

    /** Where two street segments cross (or come closest, within 150 m). */
    private static Match crossing(Street a, Street b) {
        double best = Double.MAX_VALUE;
        double bt = 0;
        for (int i = 0; i <= 200; i++) {
            double t = i / 200.0;
            double d = distanceToStreet(b, a.lat(t), a.lon(t))[0];
            if (d < best) {
                best = d;
                bt = t;
            }
        }
        if (best > 150) return null;
        int number = (int) Math.round(a.from + (a.to - a.from) * bt);
        return new Match(a, b, number, round(a.lat(bt)), round(a.lon(bt)));
    }

    /** The address nearest to a point, if a street lies within 2 km. */
    Match reverse(double lat, double lon) {
        Match best = null;
        double bestD = 2000;
        for (Street s : streets) {
            double[] dt = distanceToStreet(s, lat, lon);
            if (dt[0] < bestD) {
                bestD = dt[0];
                int n = (int) Math.round(s.from + (s.to - s.from) * dt[1]);
                n = n - n % 2;
                best = at(s, Math.max(Math.min(s.from, s.to), Math.min(Math.max(s.from, s.to), n)));
            }
        }
        return best;
    }

    /** {distance in metres, fraction along the street} of the nearest point of the street. */
    static double[] distanceToStreet(Street s, double lat, double lon) {
        double kx = 111320 * Math.cos(Math.toRadians(lat));
        double ky = 110540;
        double ax = s.fromLon * kx, ay = s.fromLat * ky, bx = s.toLon * kx, by = s.toLat * ky;
        double px = lon * kx, py = lat * ky;
        double dx = bx - ax, dy = by - ay;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len;
        t = Math.max(0, Math.min(1, t));
        double cx = ax + t * dx, cy = ay + t * dy;
        return new double[]{Math.hypot(px - cx, py - cy), t};
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double kx = 111320 * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        return Math.hypot((lon2 - lon1) * kx, (lat2 - lat1) * 110540);
    }

    /** State-plane style feet from latitude / longitude (a linear fit around downtown). */
    static double x(double lon) {
        return Math.round((6487000 + (lon + 118.2428) * 302000) * 10) / 10.0;
    }

    static double y(double lat) {
        return Math.round((1841000 + (lat - 34.0537) * 364000) * 10) / 10.0;
    }

    static double lonOfX(double x) {
        return (x - 6487000) / 302000 - 118.2428;
    }

    static double latOfY(double y) {
        return (y - 1841000) / 364000 + 34.0537;
    }

    private static double round(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(p);
        }
        return sb.toString();
    }

    /** The first two numbers in the text: "a,b", "a b" or {"x":a,"y":b}. */
    private static double[] pair(String s) {
        if (Json.blank(s)) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+(\\.\\d+)?").matcher(s);
        List<Double> out = new ArrayList<>();
        while (out.size() < 2 && m.find()) out.add(Double.valueOf(m.group()));
        return out.size() < 2 ? null : new double[]{out.get(0), out.get(1)};
    }

    /** lat/long from the app's coordinate text: "longitude,latitude" or state-plane "x,y". */
    private static double[] latLon(String coordinates) {
        double[] p = pair(coordinates);
        if (p == null) return null;
        if (Math.abs(p[0]) > 1000 || Math.abs(p[1]) > 1000) return new double[]{latOfY(p[1]), lonOfX(p[0])};
        if (Math.abs(p[0]) > 90) return new double[]{p[1], p[0]};
        return new double[]{p[0], p[1]};
    }

    // ---------------------------------------------------------------- A17 / A18 GIS

    private JsonObject gis(JsonObject body) {
        JsonObject detail = Json.obj(body, "RequestSpecificDetail");
        JsonObject address = Json.obj(body, "AddressRequestData", "Address-Request");
        if (address == null) return Json.missing("Address-Request");
        String status = Json.str(address, "status");
        String text = Json.str(address, "address-geocode");
        String coordinates = Json.str(address, "coordinates");
        boolean lights = Json.str(detail, "isRequestForLight") != null || address.has("radius")
                || "lights".equals(status);

        List<Match> matches = new ArrayList<>();
        if (!"reversed".equals(status) && !"lights".equals(status) && !Json.blank(text)) {
            matches = geocode(text);
        }
        if (matches.isEmpty() && !Json.blank(coordinates)) {
            double[] ll = latLon(coordinates);
            Match m = ll == null ? null : reverse(ll[0], ll[1]);
            if (m != null) matches.add(m);
        } else if (matches.isEmpty() && Json.blank(text)) {
            return Json.missing("address-geocode");
        }
        if (matches.size() > 1 && "matched".equals(status)) matches = matches.subList(0, 1);

        JsonObject r = new JsonObject();
        if (matches.isEmpty()) {
            r.addProperty("status", "noMatch");
            r.add("locations", new JsonArray());
            JsonObject none = Json.error(Json.NOT_FOUND, "", "Address not found");
            none.add("Response", r);
            return none;
        }
        JsonArray locations = new JsonArray();
        for (Match m : matches) locations.add(location(m));
        r.add("locations", locations);
        if (matches.size() > 1) {
            r.addProperty("status", "multipleMatch");
            return Json.ok("Response", r);
        }
        Match m = matches.get(0);
        r.addProperty("status", "exactMatch");
        if (lights) {
            double radius = Json.integer(Json.str(address, "radius"), 200);
            return Json.ok("Response", streetlights(r, m, Math.min(Math.max(radius, 50), 400)));
        }
        r.add("CommonData", commonData(m));
        JsonObject franchise = new JsonObject();
        franchise.addProperty("FranchiseeName", m.street.get("franchisee"));
        franchise.addProperty("FranchiseeZone", m.street.get("franchiseZone"));
        franchise.addProperty("HaulerPhoneNum", m.street.get("haulerPhone"));
        r.add("FranchiseData", franchise);
        JsonObject layers = new JsonObject();
        layers.add("La311GisLayer", Json.arrayOf(gisLayer(m, Json.str(detail, "Department"))));
        JsonObject specific = new JsonObject();
        specific.add("ListOfLa311GisLayer", layers);
        r.add("ServiceRequestTypeSpecificData", specific);
        JsonObject snc = new JsonObject();
        int code = Math.abs(m.street.name.hashCode());
        snc.addProperty("A_Call_No", "A" + (100 + code % 900));
        snc.addProperty("R_Call_No", "R" + (100 + (code / 7) % 900));
        snc.addProperty("Y_Call_No", "Y" + (100 + (code / 13) % 900));
        r.add("SNCData", snc);
        return Json.ok("Response", r);
    }

    private static JsonObject coords(double lat, double lon) {
        JsonObject c = new JsonObject();
        c.addProperty("latitude", lat);
        c.addProperty("longitude", lon);
        c.addProperty("x", x(lon));
        c.addProperty("y", y(lat));
        return c;
    }

    private static JsonObject streetAddress(Street s) {
        JsonObject o = new JsonObject();
        o.addProperty("street_name", s.name);
        o.addProperty("direction", s.direction);
        o.addProperty("suffix", s.suffix);
        return o;
    }

    private static JsonObject location(Match m) {
        JsonObject info = new JsonObject();
        info.addProperty("addressName", m.address());
        info.add("coords", coords(m.lat, m.lon));
        info.add("street_1", streetAddress(m.street));
        JsonObject holder = new JsonObject();
        holder.add("location", info);
        return holder;
    }

    private static JsonObject commonData(Match m) {
        Street s = m.street;
        JsonObject c = new JsonObject();
        c.addProperty("SRAddress", m.address());
        c.addProperty("SRHouseNumber", m.cross == null ? String.valueOf(m.number) : "");
        c.addProperty("SRDirection", s.direction);
        c.addProperty("SRStreetName", s.name);
        c.addProperty("SRSuffix", s.suffix);
        c.addProperty("Zipcode", s.get("zip"));
        c.addProperty("Latitude", m.lat);
        c.addProperty("Longitude", m.lon);
        c.addProperty("SRXCoordinate", x(m.lon));
        c.addProperty("SRYCoordinate", y(m.lat));
        c.addProperty("isIntersection", m.cross == null ? "false" : "true");
        c.addProperty("SRCouncilDistrictNo", s.get("council"));
        c.addProperty("SRCouncilDistrictMember", "Council District " + s.get("council"));
        c.addProperty("SRNeighborhoodCouncilId", s.get("ncId"));
        c.addProperty("SRNeighborhoodCouncilName", s.get("ncName"));
        c.addProperty("SRAreaPlanningCommissionId", s.get("apcId"));
        c.addProperty("SRAreaPlanningCommission", s.get("apcName"));
        c.addProperty("SRCommunityPoliceStation", s.get("police"));
        c.addProperty("SRCommunityPoliceStationAPREC", s.get("police").toUpperCase(Locale.US));
        c.addProperty("SRCommunityPoliceStationPREC", String.valueOf(1 + Math.abs(s.get("police").hashCode()) % 21));
        int page = 594 + (int) ((34.2 - m.lat) / 0.03) * 30 + (int) ((m.lon + 118.5) / 0.04);
        c.addProperty("SRTBMapGridPage", String.valueOf(page));
        c.addProperty("SRTBRow", String.valueOf(1 + (int) (((m.lat * 1000) % 30 + 30) % 30) / 4));
        c.addProperty("SRTBColumn", String.valueOf((char) ('A' + (int) (((m.lon * 1000) % 40 + 40) % 40) / 6)));
        JsonObject apn = new JsonObject();
        apn.add("apn", Json.arrayOf(new com.google.gson.JsonPrimitive(apn(m))));
        apn.add("unit_number", new JsonArray());
        c.add("apn_values", apn);
        c.addProperty("pin", apn(m));
        return c;
    }

    private static String apn(Match m) {
        return String.format(Locale.US, "5%03d-%03d-%03d", m.street.index * 37 % 1000, m.number / 10 % 1000,
                m.number % 1000);
    }

    /** One layer entry holding what the app reads from the first layer (sanitation, franchise, street). */
    private static JsonObject gisLayer(Match m, String department) {
        Street s = m.street;
        JsonObject l = new JsonObject();
        l.addProperty("Name", "SANITATION");
        l.addProperty("Type", Json.blank(department) ? "BOS" : department);
        l.addProperty("Day", s.get("collectionDay"));
        String day = s.get("collectionDay");
        l.addProperty("ShortDay", day.length() >= 3 ? day.charAt(0) + day.substring(1, 3).toLowerCase(Locale.US) : day);
        l.addProperty("IsFoodWaste", "N");
        l.addProperty("DistrictAbbr", s.get("districtAbbr"));
        l.addProperty("DistrictName", s.get("yard"));
        l.addProperty("DistrictNumber", s.get("districtNumber"));
        l.addProperty("DistrictOffice", s.get("yard") + " District Office");
        l.addProperty("SanitationDistrictYard", s.get("yard"));
        l.addProperty("FranchiseeName", s.get("franchisee"));
        l.addProperty("FranchiseeZone", s.get("franchiseZone"));
        l.addProperty("HaulerPhoneNum", s.get("haulerPhone"));
        l.addProperty("StreetFrom", s.from + " " + s.label());
        l.addProperty("StreetTo", s.to + " " + s.label());
        if (m.cross != null) {
            l.addProperty("Streetintersection1", s.label());
            l.addProperty("Streetintersection2", m.cross.label());
        }
        l.addProperty("GridNumber", String.valueOf(100 + s.index));
        l.addProperty("SectionId", String.valueOf(1000 + s.index * 10 + m.number / 100 % 10));
        l.addProperty("Area", s.get("apcName"));
        l.addProperty("CommunityPlanningArea", s.get("ncName"));
        l.addProperty("PIN", apn(m));
        l.addProperty("PinDropLatitude", String.valueOf(m.lat));
        l.addProperty("PinDropLongitude", String.valueOf(m.lon));
        return l;
    }

    /** Streetlights every 40 m along the streets within the radius of the matched point. */
    private JsonObject streetlights(JsonObject r, Match m, double radius) {
        r.add("coordinates", coords(m.lat, m.lon));
        JsonObject loc = new JsonObject();
        loc.addProperty("address", m.line());
        loc.add("street_1", streetAddress(m.street));
        if (m.cross != null) loc.add("street_2", streetAddress(m.cross));
        loc.addProperty("zipcode", m.street.get("zip"));
        r.add("location", loc);
        JsonArray lights = new JsonArray();
        for (Street s : streets) {
            double len = metres(s.fromLat, s.fromLon, s.toLat, s.toLon);
            int n = (int) (len / 40);
            for (int i = 0; i <= n; i++) {
                double t = n == 0 ? 0 : i / (double) n;
                double lat = s.lat(t), lon = s.lon(t);
                if (metres(lat, lon, m.lat, m.lon) > radius) continue;
                JsonObject light = new JsonObject();
                light.add("coordinates", coords(round(lat), round(lon)));
                JsonArray fields = new JsonArray();
                fields.add(field("SLID", String.format(Locale.US, "%d%04d", s.index + 1, i)));
                fields.add(field("STATUS", i % 9 == 4 ? "Not BSL Maintained" : "Energized"));
                JsonObject fl = new JsonObject();
                fl.add("field", fields);
                light.add("fields", fl);
                lights.add(light);
            }
        }
        JsonObject layer = new JsonObject();
        layer.addProperty("name", "Streetlights");
        layer.addProperty("lights_found", lights.size());
        layer.add("street_light", lights);
        JsonObject layers = new JsonObject();
        layers.add("layer", Json.arrayOf(layer));
        r.add("layers", layers);
        return r;
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("fieldName", name);
        f.addProperty("value", value);
        return f;
    }

    // ---------------------------------------------------------------- A19 receptacles

    private JsonObject receptacles(JsonObject body) {
        double[] ll = latLon(Json.str(body, "geometry"));
        if (ll == null) {
            JsonObject g = Json.obj(body, "geometry");
            if (g != null && Json.number(g, "x") != null && Json.number(g, "y") != null) {
                ll = latLon(Json.str(g, "x") + "," + Json.str(g, "y"));
            }
        }
        if (ll == null) return Json.missing("geometry");
        double distance = Json.integer(Json.str(body, "distance"), 150);
        JsonArray features = new JsonArray();
        for (Street s : streets) {
            double len = metres(s.fromLat, s.fromLon, s.toLat, s.toLon);
            int n = (int) (len / 60);
            for (int i = 0; i <= n; i++) {
                double t = n == 0 ? 0 : i / (double) n;
                double lat = round(s.lat(t)), lon = round(s.lon(t));
                if (metres(lat, lon, ll[0], ll[1]) > distance) continue;
                int number = (int) Math.round(s.from + (s.to - s.from) * t);
                JsonObject a = new JsonObject();
                a.addProperty("Receptacle_ID", String.format(Locale.US, "RC%d%03d", s.index + 1, i));
                a.addProperty("Receptacle_SubType", i % 3 == 0 ? "Bus Stop" : "Sidewalk");
                a.addProperty("RecType", i % 4 == 0 ? "Recycling" : "Trash");
                a.addProperty("Status", "Active");
                a.addProperty("Org", "LASAN");
                a.addProperty("ObjectId", (s.index + 1) * 1000 + i);
                a.addProperty("FIELD_EXP_0", number + " " + s.label());
                a.addProperty("FIELD_EXP_1", s.get("zip"));
                JsonObject geometry = new JsonObject();
                geometry.addProperty("x", String.valueOf(lon));
                geometry.addProperty("y", String.valueOf(lat));
                JsonObject f = new JsonObject();
                f.add("attributes", a);
                f.add("geometry", geometry);
                features.add(f);
            }
        }
        if (features.size() == 0) return Json.error(Json.NO_RECEPTACLES, "", "No receptacles near this point");
        JsonObject list = new JsonObject();
        list.add("features", features);
        return Json.ok("response", list);
    }

    // ---------------------------------------------------------------- A20 Accela, A21 BOS, A23, A22

    private Match find(String number, String direction, String name, String suffix) {
        List<Match> m = geocode(join(number, direction, name, suffix));
        return m.isEmpty() ? null : m.get(0);
    }

    private JsonObject accela(JsonObject body) {
        String name = Json.str(body, "streetName");
        if (Json.blank(name)) return Json.missing("streetName");
        Match m = find(Json.str(body, "streetStart"), Json.str(body, "direction"), name,
                Json.str(body, "streetSuffix"));
        JsonObject o = Json.ok();
        if (m == null || m.cross != null) {
            o.addProperty("AccelaFound", "N");
            o.add("Containers", new JsonArray());
            return o;
        }
        o.addProperty("AccelaFound", "Y");
        o.addProperty("AccelaAccountName", "Owner of " + m.line());
        o.addProperty("AccelaAccountNumber", String.format(Locale.US, "AC%02d%05d", m.street.index + 1, m.number));
        JsonArray containers = new JsonArray();
        containers.add(container("Black", "Refuse", m.number % 4 == 0 ? "96 Gallon" : "64 Gallon"));
        containers.add(container("Blue", "Recycling", "90 Gallon"));
        containers.add(container("Green", "Yard Waste", "64 Gallon"));
        o.add("Containers", containers);
        return o;
    }

    private static JsonObject container(String color, String type, String size) {
        JsonObject c = new JsonObject();
        c.addProperty("color", color);
        c.addProperty("type", type);
        c.addProperty("size", size);
        return c;
    }

    /** Address check, premise type and the next pickup dates on the address's collection day. */
    private JsonObject bosValues(JsonObject body) {
        String address = Json.str(body, "AddressWithDirection");
        if (Json.blank(address)) address = Json.str(body, "AddressWithOutDirection");
        if (Json.blank(address)) return Json.missing("AddressWithDirection");
        List<Match> matches = geocode(join(address, Json.str(body, "Suffix")));
        if (matches.isEmpty()) matches = geocode(address);
        Match m = matches.isEmpty() ? null : matches.get(0);

        JsonObject o = Json.ok();
        JsonObject verification = m == null ? Json.error(2001, "", "Address not found") : Json.ok();
        JsonObject vr = new JsonObject();
        vr.addProperty("addressType", m == null ? "" : m.street.get("addressType"));  // R residential, C commercial
        vr.addProperty("queryTimeOut", "N");
        vr.addProperty("result", m == null ? "Invalid" : "Valid");
        verification.add("Response", vr);
        o.add("addressVerificationResponse", verification);

        JsonObject premise = Json.ok();
        JsonObject pr = new JsonObject();
        pr.addProperty("premiseType", Json.blank(Json.str(body, "UnitNumber")) ? "Single Family" : "Multi Family");
        premise.add("Response", pr);
        o.add("premiseTypeResponse", premise);

        String day = Json.str(body, "CollectionDay");
        if (Json.blank(day) && m != null) day = m.street.get("collectionDay");
        JsonObject scheduling = Json.ok();
        JsonObject sr = new JsonObject();
        sr.addProperty("collectionDay", day == null ? "" : day.toUpperCase(Locale.US));
        sr.add("scheduleDate", nextDates(day, 3));
        scheduling.add("Response", sr);
        o.add("bosSchedulingResponse", scheduling);
        return o;
    }

    private static JsonArray nextDates(String day, int count) {
        JsonArray out = new JsonArray();
        if (Json.blank(day)) return out;
        String[] names = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        int want = -1;
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(day.trim().toUpperCase(Locale.US))) want = i + 1;
        }
        if (want < 0) return out;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        while (out.size() < count) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (c.get(Calendar.DAY_OF_WEEK) == want) out.add(f.format(c.getTime()));
        }
        return out;
    }

    /** The crew assigned to the device's area: derived from the radio id. */
    private static JsonObject sncAssignee(JsonObject body) {
        String radio = Json.str(body, "radioId");
        if (Json.blank(radio)) return Json.missing("radioId");
        JsonObject o = Json.ok();
        o.addProperty("assignee", "LASAN Crew " + (1 + Math.abs(radio.trim().hashCode()) % 40));
        return o;
    }

    /**
     * The LADWP accounts of a user: one account holding the user's saved addresses, each with the
     * city of its street when the street is known.
     */
    private JsonObject ladwpAccounts(JsonObject body, Accounts accounts) {
        String name = Json.str(body, "ladwpUserName");
        if (Json.blank(name)) name = Json.str(body, "userName");
        if (Json.blank(name)) return Json.missing("ladwpUserName");
        Accounts.User u = accounts.user(name);
        JsonArray list = new JsonArray();
        JsonArray saved = u == null ? null
                : Json.array(Json.obj(u.contact, "ListOfPersonalAddress"), "PersonalAddress");
        if (saved != null && saved.size() > 0) {
            JsonArray addresses = new JsonArray();
            int i = 0;
            for (JsonElement e : saved) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                String line = join(Json.str(a, "StreetNumber"), Json.str(a, "StreetDirection"),
                        Json.str(a, "StreetName"), Json.str(a, "StreetSuffix"));
                List<Match> at = geocode(line);
                o.addProperty("address", line);
                o.addProperty("city", at.isEmpty() ? Json.str(a, "City") : at.get(0).street.get("city"));
                o.addProperty("state", Json.str(a, "State"));
                o.addProperty("zipCode", Json.str(a, "ZipCode"));
                o.addProperty("premiseId", u.rowId.replace("-", "") + "0" + (++i));
                addresses.add(o);
            }
            JsonObject account = new JsonObject();
            account.addProperty("ladwpAccountNo", "LADWP" + u.rowId.replace("-", ""));
            account.add("listOfla311Address", addresses);
            list.add(account);
        }
        JsonObject details = new JsonObject();
        details.add("listOfLa311LADWPDetails", list);
        return list.size() == 0 ? Json.error(Json.NOT_FOUND, "", "No LADWP accounts")
                : Json.ok("ListOfLa311LADWPDetails", details);
    }
}
