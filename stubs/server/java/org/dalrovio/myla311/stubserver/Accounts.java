/*
 * Stand-in for the outside servers the app calls: the city gateway's account calls (sign-up checks,
 * registration, login, profile, security questions, password, logout, devices). Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Accounts {

    static final class User {
        final String rowId;
        String password;
        /** The ContactProfile as registered, then edited (keys as the app sends them). */
        JsonObject contact;
        JsonObject security = new JsonObject();
        boolean signedInBefore;
        String lastLogin;
        String deviceToken;

        User(String rowId) {
            this.rowId = rowId;
        }

        String loginName() {
            return Json.str(contact, "LoginName");
        }

        String email() {
            return Json.str(contact, "EmailAddress");
        }
    }

    /** Keyed by upper-case login name: the app sends typed case for login, upper case elsewhere. */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byEmail = new LinkedHashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();
    private int nextRow = 1;

    /**
     * The LADWP customers the gateway knows from data/ladwp-users.json (their accounts are made with
     * LADWP, not in the app): user group LADWP, password as given.
     */
    Accounts(StubData data) {
        for (JsonElement e : data.array("ladwp-users.json")) {
            User u = new User("1-" + (1000 + nextRow++));
            u.contact = e.getAsJsonObject().deepCopy();
            u.password = Json.str(u.contact, "Password");
            u.contact.remove("Password");
            u.contact.addProperty("UserGroup", "LADWP");
            users.put(key(u.loginName()), u);
            byEmail.put(key(u.email()), u);
        }
    }

    private static String key(String s) {
        return s == null ? "" : s.trim().toUpperCase(Locale.US);
    }

    synchronized User user(String loginName) {
        return users.get(key(loginName));
    }

    synchronized JsonObject answer(String op, JsonObject body) {
        switch (op) {
            case "Login":
                return login(body);
            case "QueryRegistration":
                return queryRegistration(body);
            case "RegistrationEmailValidation":
                return emailCheck(body);
            case "RegistrationUserIdValidation":
                return userIdCheck(body);
            case "Registration":
                return register(body);
            case "EditMyDetails":
                return edit(body);
            case "securityQuestion/get":
                return securityGet(body);
            case "securityQuestion/update":
                return securityUpdate(body);
            case "ResetPassword":
                return resetPassword(body);
            case "authentication/logout":
                return knownUser(Json.str(body, "loginUser"));
            case "authentication/lastLogin/update":
                return lastLogin(body);
            case "RegisterDevice":
                return registerDevice(body);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) {
        JsonObject login = Json.obj(body, "login");
        String id = Json.str(login, "userID");
        String password = Json.str(login, "password");
        if (Json.blank(id)) return Json.missing("userID");
        if (Json.blank(password)) return Json.missing("password");
        User u = user(id);
        if (u == null || !password.equals(u.password)) {
            return Json.error(Json.BAD_CREDENTIALS, "", "Invalid user id or password");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userGroup", Json.str(u.contact, "UserGroup"));
        r.addProperty("isFirstTime", u.signedInBefore ? "NO" : "YES");
        u.signedInBefore = true;
        u.lastLogin = Json.date(new Date());
        return Json.ok("Response", r);
    }

    private static JsonObject firstContact(JsonObject body, String input) {
        return Json.first(Json.obj(body, input, "ListOfLa311ContactIo"), "Contact");
    }

    private JsonObject queryRegistration(JsonObject body) {
        JsonObject asked = firstContact(body, "ContactSpcQueryInput");
        String name = Json.str(asked, "LoginName");
        if (Json.blank(name)) return Json.missing("LoginName");
        User u = user(name);
        JsonObject r = new JsonObject();
        JsonArray contacts = new JsonArray();
        if (u != null) contacts.add(u.contact.deepCopy());
        r.addProperty("NumOutputObjects", contacts.size());
        JsonObject list = new JsonObject();
        list.add("Contact", contacts);
        r.add("ListOfLa311ContactIo", list);
        if (u == null) {
            JsonObject e = Json.error(Json.NOT_FOUND, "", "No account for " + name);
            e.add("Response", r);
            return e;
        }
        return Json.ok("Response", r);
    }

    private JsonObject emailCheck(JsonObject body) {
        String email = Json.str(body, "userEmail");
        if (Json.blank(email)) return Json.missing("userEmail");
        if (byEmail.containsKey(key(email))) {
            return Json.error(Json.EMAIL_TAKEN, "MYLA", "An account with this e-mail already exists");
        }
        return Json.ok();
    }

    private JsonObject userIdCheck(JsonObject body) {
        String id = Json.str(body, "userID");
        if (Json.blank(id)) return Json.missing("userID");
        if (users.containsKey(key(id))) {
            return Json.error(Json.USER_ID_TAKEN, "MYLA", "This user id is taken");
        }
        return Json.ok();
    }

    private JsonObject register(JsonObject body) {
        JsonObject contact = firstContact(body, "ContactSpcUpsertInput");
        JsonObject security = Json.obj(body, "SecurityDetails");
        String name = Json.str(contact, "LoginName");
        String email = Json.str(contact, "EmailAddress");
        String password = Json.str(security, "Password");
        if (Json.blank(name)) return Json.missing("LoginName");
        if (Json.blank(email)) return Json.missing("EmailAddress");
        if (Json.blank(password)) return Json.missing("Password");
        if (Json.blank(Json.str(contact, "FirstName")) && Json.blank(Json.str(contact, "LastName"))) {
            return Json.missing("FirstName");
        }
        if (users.containsKey(key(name))) {
            return Json.error(Json.USER_ID_TAKEN, "MYLA", "This user id is taken");
        }
        if (byEmail.containsKey(key(email))) {
            return Json.error(Json.EMAIL_TAKEN, "MYLA", "An account with this e-mail already exists");
        }
        User u = new User("1-" + (1000 + nextRow++));
        u.password = password;
        u.contact = contact.deepCopy();
        u.contact.addProperty("LoginName", name.trim());
        if (Json.blank(Json.str(u.contact, "UserGroup"))) u.contact.addProperty("UserGroup", "LA311");
        if (Json.blank(Json.str(u.contact, "ActiveStatus"))) u.contact.addProperty("ActiveStatus", "Y");
        // A phone left out of the form comes back as an empty text, not as a missing field.
        if (!u.contact.has("PrimaryPhone")) u.contact.addProperty("PrimaryPhone", "");
        for (String k : new String[]{"1", "2", "3"}) {
            copy(security, "SecurityQuestion" + k, u.security);
            copy(security, "SecurityAnswer" + k, u.security);
        }
        users.put(key(name), u);
        byEmail.put(key(email), u);

        JsonObject r = new JsonObject();
        r.addProperty("PrimaryRowId", u.rowId);
        JsonObject list = new JsonObject();
        list.add("Contact", Json.arrayOf(u.contact.deepCopy()));
        r.add("ListOfLa311ContactIo", list);
        return Json.ok("Response", r);
    }

    private static void copy(JsonObject from, String key, JsonObject to) {
        String v = Json.str(from, key);
        if (v != null) to.addProperty(key, v);
    }

    /** Applies every key that was sent; the next QueryRegistration reflects the change. */
    private JsonObject edit(JsonObject body) {
        JsonObject contact = firstContact(body, "ContactSpcUpsertInput");
        String name = Json.str(contact, "LoginName");
        if (Json.blank(name)) return Json.missing("LoginName");
        User u = user(name);
        if (u == null) return Json.error(Json.NOT_FOUND, "", "No account for " + name);
        String newEmail = Json.str(contact, "EmailAddress");
        if (!Json.blank(newEmail)) {
            User owner = byEmail.get(key(newEmail));
            if (owner != null && owner != u) {
                return Json.error(Json.EMAIL_TAKEN, "MYLA", "An account with this e-mail already exists");
            }
            byEmail.remove(key(u.email()));
            byEmail.put(key(newEmail), u);
        }
        for (Map.Entry<String, JsonElement> e : contact.entrySet()) {
            if (e.getKey().equals("LoginName") || e.getValue().isJsonNull()) continue;
            u.contact.add(e.getKey(), e.getValue().deepCopy());
        }
        return Json.ok();
    }

    private JsonObject securityGet(JsonObject body) {
        String name = Json.str(body, "loginUser");
        if (Json.blank(name)) return Json.missing("loginUser");
        User u = user(name);
        if (u == null) return Json.error(Json.NOT_FOUND, "", "No account for " + name);
        JsonObject o = Json.ok();
        String[] words = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            o.addProperty("securityQue" + words[i], Json.str(u.security, "SecurityQuestion" + (i + 1)));
            o.addProperty("securityAns" + words[i], Json.str(u.security, "SecurityAnswer" + (i + 1)));
        }
        return o;
    }

    private JsonObject securityUpdate(JsonObject body) {
        String name = Json.str(body, "loginUser");
        if (Json.blank(name)) return Json.missing("loginUser");
        User u = user(name);
        if (u == null) return Json.error(Json.NOT_FOUND, "", "No account for " + name);
        String[] words = {"One", "Two", "Three"};
        for (int i = 0; i < 3; i++) {
            String q = Json.str(body, "securityQue" + words[i]);
            String a = Json.str(body, "securityAns" + words[i]);
            if (Json.blank(q) || Json.blank(a)) return Json.missing("securityQue" + words[i]);
        }
        for (int i = 0; i < 3; i++) {
            u.security.addProperty("SecurityQuestion" + (i + 1), Json.str(body, "securityQue" + words[i]));
            u.security.addProperty("SecurityAnswer" + (i + 1), Json.str(body, "securityAns" + words[i]));
        }
        return Json.ok();
    }

    private JsonObject resetPassword(JsonObject body) {
        JsonObject details = Json.obj(body, "passwordDetails");
        String id = Json.str(details, "userID");
        String password = Json.str(details, "newPassword");
        if (Json.blank(id)) return Json.missing("userID");
        if (Json.blank(password)) return Json.missing("newPassword");
        User u = user(id);
        if (u == null) return Json.error(Json.NOT_FOUND, "", "No account for " + id);
        u.password = password;
        return Json.ok();
    }

    private JsonObject knownUser(String name) {
        if (Json.blank(name)) return Json.missing("loginUser");
        return user(name) == null ? Json.error(Json.NOT_FOUND, "", "No account for " + name) : Json.ok();
    }

    private JsonObject lastLogin(JsonObject body) {
        String name = Json.str(body, "loginUser");
        JsonObject r = knownUser(name);
        if (user(name) != null) user(name).lastLogin = Json.date(new Date());
        return r;
    }

    /** Records the device token, and which user it belongs to when one is sent. */
    private JsonObject registerDevice(JsonObject body) {
        String token = Json.str(body, "deviceToken");
        if (Json.blank(token)) return Json.missing("deviceToken");
        String name = Json.str(body, "loginUser");
        devices.put(token, name == null ? "" : key(name));
        if (!Json.blank(name)) {
            User u = user(name);
            if (u == null) return Json.error(Json.NOT_FOUND, "", "No account for " + name);
            u.deviceToken = token;
        }
        return Json.ok();
    }
}
