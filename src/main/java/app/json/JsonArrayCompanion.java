/*
 * Hands out JsonArraySerializer.INSTANCE as the serializer for JsonArray values.
 */
package app.json;

import app.nullness.NeverNull;
import app.serialization.Serializer;

public final class JsonArrayCompanion {
    @NeverNull
    public final Serializer<JsonArray> serializer() {
        return JsonArraySerializer.INSTANCE;
    }
}
