/*
 * Stand-in for the outside servers the app calls: reads the small data files in stubs/server/data
 * (streets, directory entries, places, feeds, config, permits). Not part of the app.
 */
package org.dalrovio.myla311.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class StubData {

    private final File dir;

    private StubData(File dir) {
        this.dir = dir;
    }

    /**
     * The data folder: system property "stubserver.data", else stubs/server/data under the working
     * directory or one of its parents (Maven runs tests in the project's base directory).
     */
    static StubData load() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return new StubData(new File(prop));
        File cur = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (cur != null) {
            File d = new File(cur, "stubs/server/data");
            if (d.isDirectory()) return new StubData(d);
            cur = cur.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found from " + System.getProperty("user.dir"));
    }

    JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonArray array(String name) {
        return read(name).getAsJsonArray();
    }

    JsonObject object(String name) {
        return read(name).getAsJsonObject();
    }

    /** A copy of the element with every "{base}" in its strings replaced by the server's address. */
    static JsonElement withBase(JsonElement e, String base) {
        String text = Json.GSON.toJson(e).replace("{base}", base);
        return JsonParser.parseString(text);
    }
}
