/*
 * Declares a single method, inject, that takes a CategoryExploreFragment; the interface carries
 * three marker annotations and has no other members.
 */
package app.nav;

import com.dordarel.wedraw.ui.explore.CategoryExploreFragment;

import component.ComponentMarker;
import dagger.hilt.d_2;
import inject.InjectorMarker;

@InjectorMarker
@d_2
@ComponentMarker
public interface CategoryExploreFragmentComponent {
    void inject(CategoryExploreFragment fragment);
}
