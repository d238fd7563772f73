/*
 * Listener registered by the main activity that starts its one-time injection as soon as the
 * activity's context becomes available.
 */
package com.dordarel.wedraw;

import contextaware.ContextAvailableListener;

public final class ActivityRetainedCallback implements ContextAvailableListener {

    public final BaseHiltActivity activity;

    public ActivityRetainedCallback(BaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable() {
        activity.injectOnce();
    }
}
