/*
 * Abstract root of the JSON element types, offering serializer lookup through its static
 * Companion.
 */
package app.json;

import app.nullness.NeverNull;

public abstract class JsonElement {
    @NeverNull
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
