/*
 * Generated entry point interface whose only method is injectSettings.
 */
package app.settings;

@codegen.GeneratedMarker
@dagger.hilt.d_2
@entrypoints.EntryMarker
public interface SettingsEntryPoint {
    void injectSettings();
}
