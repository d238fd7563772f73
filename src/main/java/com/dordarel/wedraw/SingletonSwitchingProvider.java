/*
 * Builds the singleton component from the application, or a retained component from an existing
 * singleton component, depending on which of these source holds.
 */
package com.dordarel.wedraw;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import modules.ApplicationContextModule;

public final class SingletonSwitchingProvider implements SingletonComponentEntryPoint, ComponentSupplier {

    // Holds the application, its context module or the singleton component, depending on use.
    public Object source;

    public SingletonSwitchingProvider(Object source) {
        this.source = source;
    }

    public final ActivityRetainedComponentImpl buildRetainedComponent() {
        // Requires source to be an AppComponent; if source holds the application, this throws
        // ClassCastException.
        return new ActivityRetainedComponentImpl((AppComponent) source);
    }

    @Override
    public final AppComponent get() {
        // The temporary builder only stores the module; the component is created directly from
        // that same module.
        SingletonSwitchingProvider builder = new SingletonSwitchingProvider(null);
        // Requires source to be the WeDrawApp application, so get is only valid on a provider
        // built with it.
        ApplicationContextModule module = new ApplicationContextModule((WeDrawApp) source);
        builder.source = module;
        return new AppComponent(module);
    }
}
