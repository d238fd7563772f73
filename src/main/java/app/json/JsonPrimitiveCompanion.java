/*
 * Returns JsonPrimitiveSerializer.INSTANCE, typed as the Serializer for JsonPrimitive values.
 */
package app.json;

import app.nullness.NeverNull;
import app.serialization.Serializer;

public final class JsonPrimitiveCompanion {
    @NeverNull
    public final Serializer<JsonPrimitive> serializer() {
        return JsonPrimitiveSerializer.INSTANCE;
    }
}
