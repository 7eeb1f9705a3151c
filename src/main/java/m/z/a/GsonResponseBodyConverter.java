/*
 * Parses a response body's character stream into one value via the TypeAdapter, rejects bodies
 * with extra content, and closes the body whether the read succeeds or throws.
 */
package m.z.a;

import f.b.c.Gson;
import f.b.c.TypeAdapter;
import f.b.c.a0.JsonReader;
import f.b.c.a0.JsonToken;
import f.b.c.m_2;

import java.io.IOException;

import m.Converter;

import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Extra content after the first value, as in [1] [2], makes the conversion fail
            // instead of being dropped.
            if (jsonReader.T() != JsonToken.END_DOCUMENT) {
                throw new m_2("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Sits in finally so the body is released even when reading or the trailing check
            // throws.
            value.close();
        }
    }
}
