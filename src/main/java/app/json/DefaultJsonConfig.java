/*
 * JsonFormat built from a fixed JsonConfiguration of flags, a four-space string and "type", plus
 * SerialModules.defaultModule.
 */
package app.json;

import app.serialmodules.SerialModules;

public final class DefaultJsonConfig
extends JsonFormat {
    public DefaultJsonConfig() {
        super(new JsonConfiguration(false, false, false, false, false, true, "    ", false, false, "type", false, true), SerialModules.defaultModule);
    }
}
