package app.drawings;

import com.dordarel.wedraw.ui.explore.list.DrawingListFragment;

import injection.Subcomponent;
import scoping.FragmentScoped;

/**
 * Fragment-scoped injection subcomponent whose one method injects a DrawingListFragment.
 */
@Subcomponent
@dagger.hilt.d_2
@FragmentScoped
public interface DrawingListFragmentComponent {
    void inject(DrawingListFragment fragment);
}
