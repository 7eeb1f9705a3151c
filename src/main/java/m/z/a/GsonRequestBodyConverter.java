/*
 * Serializes a value to JSON through the given TypeAdapter, encoding it as UTF-8 into an in-memory
 * Buffer. It then wraps those bytes in a RequestBody labeled application/json.
 */
package m.z.a;

import f.b.c.Gson;
import f.b.c.TypeAdapter;
import f.b.c.a0.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import k.Buffer;

import m.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Declares the same charset that UTF_8 encodes with, so the header and the bytes agree.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.N(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter's pending bytes into the buffer; reading the
        // buffer before this could lose the tail.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.w());
    }
}
