/*
 * Creates one view model per call, with the class chosen by the id fixed at construction. Each
 * branch gathers that view model's dependencies from the view model component (its saved state
 * handle, adapter and drawings repository) and from sources on the singleton component. Every call
 * builds new wrapper objects. Ids 0 to 7 follow the order of the class names listed by
 * ActivityComponentImpl.
 */
package com.dordarel.wedraw;

import data.DrawingsStore;
import app.data.remote.LocalDataRepository;
import providers.Provider;
import purchases.CustomerInfoSource;
import drawing.repo.CategoriesRepository;
import usecase.AdapterDrawingUseCase;
import app.drawing.sync.CatalogLoader;
import app.drawing.sync.DrawingDownloader;
import app.drawing.sync.DrawingsRepositoryHolder;
import usecase.RemoteDrawingUseCase;
import app.drawing.sync.UnlockDrawingUseCase;

import com.dordarel.wedraw.ui.MainViewModel;
import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel;
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel;
import com.dordarel.wedraw.ui.explore.list.DrawingListViewModel;
import com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel;
import com.dordarel.wedraw.ui.favorites.FavoritesViewModel;
import com.dordarel.wedraw.ui.premium.PremiumViewModel;
import com.dordarel.wedraw.ui.settings.SettingsViewModel;

public final class ViewModelSwitchingProvider implements Provider {

    public final AppComponent singletonCImpl;

    public final ViewModelComponentImpl viewModelCImpl;

    /**
     * Fixed for the life of the provider. Values 0 to 7 select a view model, and any other value
     * makes get throw AssertionError carrying the id.
     */
    public final int id;

    public ViewModelSwitchingProvider(AppComponent singletonCImpl, ViewModelComponentImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
    }

    @Override
    public final Object get() {
        // No caching: every get returns a new view model wrapped around newly constructed helper
        // objects.
        switch (id) {
            case 0: // com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
                // Only the category view model receives the saved state handle from the view model
                // component.
                return new CategoryExploreViewModel(viewModelCImpl.savedStateHandle, new androidx.work.impl.utils.f_2(viewModelCImpl.getAdapter()));

            case 1: // com.dordarel.wedraw.ui.explore.list.DrawingListViewModel
                // The drawing list gets a CustomerInfoSource built with 13, like most branches
                // here.
                return new DrawingListViewModel(new CustomerInfoSource(13, null), new androidx.work.impl.utils.f_2(viewModelCImpl.getAdapter()));

            case 2: // com.dordarel.wedraw.ui.favorites.FavoritesViewModel
                return new FavoritesViewModel(new androidx.appcompat.view.menu.u_2(viewModelCImpl.getAdapter()), AppComponent.provideSettingsSource(singletonCImpl), new CustomerInfoSource(13, null));

            case 3: // com.dordarel.wedraw.ui.MainViewModel
                // The catalog loader combines a categories repository over the singleton drawings
                // store with the component's drawings repository.
                return new MainViewModel(new CatalogLoader(new CategoriesRepository((DrawingsStore) viewModelCImpl.singletonCImpl.drawingsStoreProvider.get()), viewModelCImpl.getDrawingsRepository()), new CustomerInfoSource(13, null), AppComponent.provideSettingsSource(singletonCImpl));

            case 4: // com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel
                return new OfflineFragmentViewModel(new CustomerInfoSource(13, null), new com.airbnb.lottie.network.f_2(viewModelCImpl.getAdapter()), AppComponent.provideSettingsSource(singletonCImpl));

            case 5: // com.dordarel.wedraw.ui.premium.PremiumViewModel
                // The premium view model alone gets CustomerInfoSource built with 14 instead of
                // 13.
                return new PremiumViewModel(new CustomerInfoSource(14, null));

            case 6: // com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
                // This branch has the most dependencies: two drawings repository holders told
                // apart by 0 and 1, the remote source, a download use case, an unlock use case,
                // several adapter-based helpers and the settings source. getAdapter and
                // getDrawingsRepository are called separately for each argument that needs them.
                return new PreviewViewModel(new DrawingsRepositoryHolder(viewModelCImpl.getDrawingsRepository(), 0), new androidx.work.impl.utils.f_2(viewModelCImpl.getAdapter()), new DrawingsRepositoryHolder(viewModelCImpl.getDrawingsRepository(), 1), new CustomerInfoSource(13, null), AppComponent.provideRemoteSource(singletonCImpl), new DrawingDownloader(AppComponent.provideRemoteSource(viewModelCImpl.singletonCImpl), viewModelCImpl.getAdapter()), new UnlockDrawingUseCase(viewModelCImpl.getAdapter(), new com.airbnb.lottie.network.f_2((LocalDataRepository) viewModelCImpl.singletonCImpl.localDataRepositoryProvider.get())), new androidx.appcompat.view.menu.u_2(new com.airbnb.lottie.network.f_2((LocalDataRepository) viewModelCImpl.singletonCImpl.localDataRepositoryProvider.get())), new com.airbnb.lottie.network.h_2(AppComponent.provideRemoteSource(viewModelCImpl.singletonCImpl), viewModelCImpl.getAdapter()), new AdapterDrawingUseCase(viewModelCImpl.getAdapter()), new RemoteDrawingUseCase((DrawingsStore) viewModelCImpl.singletonCImpl.drawingsStoreProvider.get(), viewModelCImpl.getAdapter()), AppComponent.provideSettingsSource(singletonCImpl));

            case 7: // com.dordarel.wedraw.ui.settings.SettingsViewModel
                return new SettingsViewModel(new CustomerInfoSource(13, null));

            default:
                // Reached only when the provider was built with an id that has no view model.
                throw new AssertionError(id);
        }
    }
}
