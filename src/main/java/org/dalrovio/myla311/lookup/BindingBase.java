/*
 * Picks, while reading JSON, which registered subtype a base-typed value becomes, by looking up
 * the string in its key field; writing goes by the runtime class of the value instead.
 * registerSubtype fills the label map, and create copies that map into per-label delegate
 * adapters. Subtypes must therefore be registered before Gson first asks for the base type's
 * adapter.
 */
package org.dalrovio.myla311.lookup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a value declared as the base type as the subtype named by its key field (for example
 * "SRType"). The key field stays in the JSON, since the subtypes declare it themselves; values are
 * written by their own class's adapter.
 */
public class BindingBase<T> implements TypeAdapterFactory {

	private final Class<T> baseType;
	private final String key;
	/**
	 * Label to subtype class, in registration order; registering the same label twice keeps the
	 * later class.
	 */
	private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();

	protected BindingBase(Class<T> baseType, String key) {
		this.baseType = baseType;
		this.key = key;
	}

	public BindingBase<T> registerSubtype(Class<? extends T> type, String label) {
		labelToSubtype.put(label, type);
		return this;
	}

	@Override
	public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> type) {
		// Returning null tells Gson this factory doesn't handle the type, so every other type,
		// subtypes included, uses its normal adapter.
		if (type.getRawType() != baseType) {
			return null;
		}
		final Map<String, TypeAdapter<?>> delegates = new LinkedHashMap<>();
		for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
			delegates.put(entry.getKey(), gson.getDelegateAdapter(this, TypeToken.get(entry.getValue())));
		}
		// Used when a value carries no label, reading it as the base type itself.
		final TypeAdapter<R> baseDelegate = gson.getDelegateAdapter(this, type);
		return new TypeAdapter<R>() {
			@Override
			public void write(JsonWriter out, R value) throws IOException {
				if (value == null) {
					out.nullValue();
					return;
				}
				// Passing this factory skips it, so the value's own class adapter writes every
				// field that class declares.
				TypeAdapter<R> delegate = (TypeAdapter<R>) gson.getDelegateAdapter(BindingBase.this, TypeToken.get(value.getClass()));
				delegate.write(out, value);
			}

			@Override
			public R read(JsonReader in) throws IOException {
				JsonElement element = Streams.parse(in);
				if (element.isJsonNull()) {
					return null;
				}
				// getAsJsonObject throws when the value is not a JSON object, for example an
				// array.
				JsonElement label = element.getAsJsonObject().get(key);
				if (label == null || label.isJsonNull()) {
					return baseDelegate.fromJsonTree(element);
				}
				TypeAdapter<R> delegate = (TypeAdapter<R>) delegates.get(label.getAsString());
				if (delegate == null) {
					throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label.getAsString());
				}
				return delegate.fromJsonTree(element);
			}
		}.nullSafe();
	}
}
