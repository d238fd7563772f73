/*
 * Builds a fragment component over the singleton and activity components, first passing the
 * fragment field to requireBuilder.
 */
package com.dordarel.wedraw;

import androidx.fragment.app.Fragment;

import support.CoroutineUtils;

public final class FragmentComponentBuilder implements FragmentComponentBuilderEntryPoint {

    public Fragment fragment;

    public final AppComponent singletonCImpl;

    public final ActivityComponentImpl activityCImpl;

    public FragmentComponentBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

    public final FragmentComponentImpl buildFragmentComponentImpl() {
        CoroutineUtils.requireBuilder(fragment, Fragment.class);
        // Each call makes a new component; nothing is cached.
        return new FragmentComponentImpl(singletonCImpl, activityCImpl);
    }
}
