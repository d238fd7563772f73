/*
 * Hands out JsonObjectSerializer.INSTANCE as the serializer for JsonObject values.
 */
package app.json;

import app.nullness.NeverNull;
import app.serialization.Serializer;

public final class JsonObjectCompanion {
    @NeverNull
    public final Serializer<JsonObject> serializer() {
        return JsonObjectSerializer.INSTANCE;
    }
}
