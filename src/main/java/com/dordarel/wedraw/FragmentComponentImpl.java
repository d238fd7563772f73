/*
 * Fragment-scoped component that fills injected fields on the offline, search, favorites, category
 * explore, drawing list and explore fragments. Each field is taken from a source on the singleton
 * component, fetched again on every injection. The help, main and settings entry points set
 * nothing. The view model name list is delegated to the enclosing activity component, so a
 * fragment sees the same list as its activity.
 */
package com.dordarel.wedraw;

import components.FragmentComponent;
import app.nav.CategoryExploreFragmentComponent;
import app.nav.ExploreFragmentComponent;
import favorites.FavoritesFragmentComponent;
import generated.GeneratedComponent;
import app.drawings.DrawingListFragmentComponent;
import offline.OfflineDrawingFragmentComponent;
import search.SearchFragmentComponent;
import app.settings.HelpEntryPoint;
import app.settings.MainEntryPoint;
import app.settings.SettingsEntryPoint;

import com.dordarel.wedraw.ui.explore.CategoryExploreFragment;
import com.dordarel.wedraw.ui.explore.ExploreFragment;
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment;
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment;
import com.dordarel.wedraw.ui.favorites.FavoritesFragment;
import com.dordarel.wedraw.ui.search.SearchFragment;

public final class FragmentComponentImpl implements CategoryExploreFragmentComponent, ExploreFragmentComponent, DrawingListFragmentComponent, OfflineDrawingFragmentComponent, FavoritesFragmentComponent, SearchFragmentComponent, HelpEntryPoint, MainEntryPoint, SettingsEntryPoint, FragmentComponent, dagger.hilt.android.internal.lifecycle.c_2, dagger.hilt.android.internal.managers.p_2, GeneratedComponent {

    public final AppComponent singletonCImpl;

    public final ActivityComponentImpl activityCImpl;

    public FragmentComponentImpl(AppComponent singletonCImpl, ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public final dagger.hilt.android.internal.lifecycle.d_2 a() {
        // Delegates to the activity component, which builds a fresh result with a new builder on
        // every call.
        return activityCImpl.a();
    }

    @Override
    public final void injectOfflineDrawingFragment(OfflineDrawingFragment offlineDrawingFragment) {
        // The local source is assigned to the field named viewModelFactory.
        offlineDrawingFragment.viewModelFactory = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final void injectSearchFragment(SearchFragment searchFragment) {
        // The search fragment is the only one here that is fed from the remote source.
        searchFragment.adapter = AppComponent.provideRemoteSource(singletonCImpl);
    }

    /**
     * There are no fields to set, so the body is empty.
     */
    @Override
    public final void injectMain() {
    }

    @Override
    public final void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
        // The local source is assigned to injectedFactory.
        favoritesFragment.injectedFactory = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final void injectSettings() {
    }

    @Override
    public final void inject(CategoryExploreFragment categoryExploreFragment) {
        // The local source is assigned to localSource on the category fragment.
        categoryExploreFragment.localSource = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final void inject(DrawingListFragment drawingsListFragment) {
        // The local source goes to the drawing list's viewModelFactory field.
        drawingsListFragment.viewModelFactory = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final void inject(ExploreFragment exploreFragment) {
        // The local source goes to the explore fragment's settings field.
        exploreFragment.settings = AppComponent.provideLocalSource(singletonCImpl);
    }

    @Override
    public final void injectHelp() {
    }
}
