/*
 * Provider that returns a new g_2 on every get; ActivityRetainedComponentImpl wraps it in
 * DoubleCheck so that one instance is shared.
 */
package com.dordarel.wedraw;

import providers.Provider;

public final class SavedStateHandleProvider implements Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.managers.g_2();
    }
}
