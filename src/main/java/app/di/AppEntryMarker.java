package app.di;

import components.ComponentMarker;

/**
 * Marker interface with no members; only its annotations carry meaning.
 */
@ComponentMarker
@dagger.hilt.a_2
public interface AppEntryMarker {
}
