/*
 * Single JSON null primitive: its content is the text null and it is never a string, so toString
 * prints null without quotes.
 */
package app.json;

import app.nullness.NeverNull;
import app.serialization.Serializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class JsonNull
extends JsonPrimitive {
    @NeverNull
    public static final JsonNull INSTANCE = new JsonNull();
    /**
     * The serializer is built on first request by JsonNullFactory.serializerInitializer. In
     * PUBLICATION mode, racing threads may each run it, but all of them see the first stored
     * value.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, JsonNullFactory.serializerInitializer);

    @NeverNull
    public final Serializer<JsonNull> serializer() {
        return (Serializer)serializerLazy.getValue();
    }

    @Override
    public final boolean isString() {
        return false;
    }

    @Override
    public final String content() {
        return "null";
    }
}
