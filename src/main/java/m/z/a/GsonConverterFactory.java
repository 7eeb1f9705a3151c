package m.z.a;

import f.b.c.Gson;
import f.b.c.TypeAdapter;
import f.b.c.z.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import m.Converter;
import m.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A converter factory which uses Gson to write request bodies and read response bodies as JSON.
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        // Each call makes a new Gson with default settings; no instance is shared between
        // factories.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // A null gson fails here, at creation, not later during the first conversion.
        Objects.requireNonNull(gson, "gson == null");
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once, when this converter is created, not on each convert call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> d(Type type, Annotation[] annotations, Retrofit retrofit) {
        // As for request bodies, the adapter lookup happens when the converter is created.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.b(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
