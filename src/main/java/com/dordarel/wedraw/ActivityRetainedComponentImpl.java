/*
 * Component that creates activity component builders and exposes a lifecycle object that is made
 * at most once for each instance of this component.
 */
package com.dordarel.wedraw;

import dagger.hilt.android.ActivityRetainedLifecycle;

import components.ActivityRetainedComponent;
import generated.GeneratedComponent;
import providers.Provider;
import scoping.DoubleCheck;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.l_2,
        GeneratedComponent {

    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    public final AppComponent singletonCImpl;

    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // The provider must be set up in the constructor so that b never sees a null field.
        setup();
    }

    private void setup() {
        // DoubleCheck memoizes the result: the first get creates the object and every later get
        // returns that same instance.
        this.lifecycleProvider = DoubleCheck.provider(new SavedStateHandleProvider());
    }

    @Override
    public final ActivityComponentBuilder a() {
        // This retained component becomes the parent of each new activity builder.
        return new ActivityComponentBuilder(singletonCImpl, activityRetainedComponentImpl, 0);
    }

    @Override
    public final ActivityRetainedLifecycle b() {
        // The cast is needed because the provider is untyped.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
