/*
 * Declares a single inject method taking an ExploreFragment; the interface carries three marker
 * annotations.
 */
package app.nav;

import com.dordarel.wedraw.ui.explore.ExploreFragment;

import component.ComponentMarker;
import dagger.hilt.d_2;
import inject.InjectorMarker;

@InjectorMarker
@d_2
@ComponentMarker
public interface ExploreFragmentComponent {
    void inject(ExploreFragment fragment);
}
