/*
 * Abstract base for JSON scalars. Subclasses supply the raw content text and whether it is a
 * string, and toString returns that content.
 */
package app.json;

import app.nullness.NeverNull;

public abstract class JsonPrimitive
extends JsonElement {
    @NeverNull
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    public abstract String content();

    public abstract boolean isString();

    @Override
    public String toString() {
        return this.content();
    }
}
