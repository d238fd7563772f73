/*
 * Activity-scoped component that injects the main, draw and premium activities, hands out fragment
 * builders and lists the view model class names. It reaches shared objects through the singleton
 * component and passes both parent components down to every builder it creates.
 */
package com.dordarel.wedraw;

import com.google.common.collect.ImmutableSet;

import components.ActivityComponent;
import draw.DrawActivityInjector;
import generated.GeneratedComponent;
import premium.PremiumInjector;

import com.dordarel.wedraw.ui.explore.draw.DrawActivity;

public final class ActivityComponentImpl implements MainActivityInjector,
        DrawActivityInjector, PremiumInjector,
        ActivityComponent,
        dagger.hilt.android.internal.lifecycle.a_2,
        dagger.hilt.android.internal.lifecycle.k_2,
        dagger.hilt.android.internal.managers.j_2,
        dagger.hilt.android.internal.managers.o_2,
        GeneratedComponent {

    /**
     * Self reference, passed to each fragment builder as its activity component.
     */
    public final ActivityComponentImpl activityCImpl = this;

    public final AppComponent singletonCImpl;

    public final ActivityRetainedComponentImpl activityRetainedCImpl;

    public ActivityComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.d_2 a() {
        // Builds a new result on each call. The eight names follow the same order as ids 0 to 7 in
        // ViewModelSwitchingProvider.get, so adding a view model means changing both places.
        return new dagger.hilt.android.internal.lifecycle.d_2(ImmutableSet.of("com.dordarel.wedraw.ui.explore.CategoryExploreViewModel", "com.dordarel.wedraw.ui.explore.list.DrawingListViewModel", "com.dordarel.wedraw.ui.favorites.FavoritesViewModel", "com.dordarel.wedraw.ui.MainViewModel", "com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel", "com.dordarel.wedraw.ui.premium.PremiumViewModel", "com.dordarel.wedraw.ui.explore.draw.PreviewViewModel", "com.dordarel.wedraw.ui.settings.SettingsViewModel"), new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl, 1));
    }

    /**
     * There is nothing to set on the premium activity, but BaseHiltActivity still calls this once
     * to complete injection.
     */
    @Override
    public final void injectPremiumActivity() {
    }

    @Override
    public final void injectMainActivity() {
    }

    @Override
    public final void injectDrawActivity(DrawActivity drawActivity) {
        // The draw activity's subscriptionManager is taken from the singleton component's local
        // source each time injection runs.
        drawActivity.subscriptionManager = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final FragmentComponentBuilder e() {
        // Each call makes a new builder for one fragment, tied to this activity component.
        return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
}
