/*
 * Adapts a user-supplied JsonSerializer and JsonDeserializer, either of which may be null, to
 * Gson's streaming TypeAdapter. Reading parses the whole value into a JsonElement tree before
 * handing it to the deserializer, and writing serializes to a tree that is then streamed out. A
 * side with no user hook falls back to the adapter Gson chooses when it skips skipPast; that
 * adapter is looked up on first need and cached. The inner TreeContext lets the hooks call back
 * into the same Gson for nested values.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    private TypeAdapter<T> delegate;
    private final TreeContext context = new TreeContext();
    private final JsonDeserializer<T> deserializer;
    private final Gson gson;
    private final JsonSerializer<T> serializer;
    /**
     * The factory that produced this adapter; it is passed to getDelegateAdapter so the lookup
     * passes over it and does not return this adapter again.
     */
    private final TypeAdapterFactory skipPast;
    private final TypeToken<T> typeToken;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        if (this.deserializer == null) {
            return getDelegate().read(jsonReader);
        }
        JsonElement element = Streams.parse(jsonReader);
        // A JSON null never reaches the deserializer and reads as a Java null.
        if (element.isJsonNull()) {
            return null;
        }
        return this.deserializer.deserialize(element, this.typeToken.getType(), this.context);
    }

    @Override
    public void write(JsonWriter jsonWriter, T value) throws IOException {
        if (this.serializer == null) {
            getDelegate().write(jsonWriter, value);
        } else if (value == null) {
            jsonWriter.nullValue();
        } else {
            Streams.write(this.serializer.serialize(value, this.typeToken.getType(), this.context), jsonWriter);
        }
    }

    // lazily looks up the adapter that would be used without this one
    private TypeAdapter<T> getDelegate() {
        // The cached field is checked first, so the Gson lookup runs only while no delegate is
        // stored.
        TypeAdapter<T> typeAdapter = this.delegate;
        if (typeAdapter != null) {
            return typeAdapter;
        }
        TypeAdapter<T> created = this.gson.getDelegateAdapter(this.skipPast, this.typeToken);
        this.delegate = created;
        return created;
    }

    private final class TreeContext implements JsonSerializationContext, JsonDeserializationContext {
        @Override
        public JsonElement serialize(Object src) {
            // Nested values are converted by the whole Gson instance, including every adapter
            // registered on it.
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }
}
