/*
 * Collects what is needed to create either an activity-level or a view-model-level component, then
 * builds that component over the shared singleton and retained components. A caller stores the
 * input first, for example through setSavedStateHandle on the view-model path, and then calls the
 * matching build method. That method passes the stored value and its expected class to
 * CoroutineUtils.requireBuilder before it constructs anything.
 */
package com.dordarel.wedraw;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

import support.CoroutineUtils;

public final class ActivityComponentBuilder implements ActivityRetainedComponentEntryPoint, ActivityEntryPoint {

    // Holds either the activity or the saved state handle, depending on which component is built.
    public Object savedStateHandle;

    public final AppComponent singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public ActivityComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final ActivityComponentBuilder setSavedStateHandle(SavedStateHandle handle) {
        // A null handle fails here with NullPointerException, when it is set, not later when the
        // component is built.
        Objects.requireNonNull(handle);
        this.savedStateHandle = handle;
        // Returns this so that setting and building can be chained.
        return this;
    }

    public final ActivityComponentImpl buildActivityComponent() {
        // The cast succeeds for null or an Activity; any other stored type throws
        // ClassCastException before the check runs.
        CoroutineUtils.requireBuilder((Activity) savedStateHandle, Activity.class);
        return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
    }

    public final ViewModelComponentImpl buildViewModelComponent() {
        CoroutineUtils.requireBuilder((SavedStateHandle) savedStateHandle, SavedStateHandle.class);
        // The view model component receives the same object that setSavedStateHandle stored.
        return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, (SavedStateHandle) savedStateHandle);
    }

    // The kind argument is not used; both kinds build the same way.
    public ActivityComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, int kind) {
        this(singletonCImpl, activityRetainedCImpl);
    }
}
