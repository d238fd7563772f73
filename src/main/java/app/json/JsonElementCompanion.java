/*
 * Returns JsonElementSerializer.INSTANCE, typed as the Serializer for any JsonElement.
 */
package app.json;

import app.nullness.NeverNull;
import app.serialization.Serializer;

public final class JsonElementCompanion {
    @NeverNull
    public final Serializer<JsonElement> serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}
