/*
 * Hand-written view bindings: each class holds a layout's root and the child views its screen
 * uses, looked up by id. The companion inflate methods inflate the layout first; the bind methods
 * take a view that is already inflated. The constructor parameters are non-null, so an id missing
 * from the layout makes construction throw at once rather than later.
 */
package com.dordarel.wedraw.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.custom.DrawingCard
import com.dordarel.wedraw.ui.custom.RelatedDrawingCard
import com.google.android.material.bottomnavigation.BottomNavigationView

/** activity_main: the navigation host, the banner's container and the bottom navigation. */
class ActivityMainBinding(val root: View, val adviewContainer: FrameLayout, val bottomNav: BottomNavigationView) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // It is inflated with no parent, so the root's XML layout params are not applied; the
            // root is meant to be set as the activity's content.
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(root, root.findViewById(R.id.adview_container), root.findViewById(R.id.bottom_nav))
        }
    }
}

/** drawing_item: one drawing card. */
class DrawingItemBinding(val root: View, val drawingCard: DrawingCard) {
    companion object {
        /**
         * attach must be false for root to be the new item. With true, LayoutInflater returns
         * parent instead, and the card would be searched for across the whole parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DrawingItemBinding {
            val root = inflater.inflate(R.layout.drawing_item, parent, attach)
            return DrawingItemBinding(root, root.findViewById(R.id.drawing_card))
        }
    }
}

/** related_item: one related drawing's card. */
class RelatedItemBinding(val root: View, val drawingCard: RelatedDrawingCard) {
    companion object {
        /**
         * The same rule as DrawingItemBinding.inflate applies: with attach true, root would be
         * parent rather than the related item.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): RelatedItemBinding {
            val root = inflater.inflate(R.layout.related_item, parent, attach)
            return RelatedItemBinding(root, root.findViewById(R.id.drawing_card))
        }
    }
}

/** fragment_category_explore (app/nav/CategoryExploreBindingFactory.kt binds it). */
class FragmentCategoryExploreBinding(val root: ConstraintLayout, val categoriesRv: RecyclerView, val exploreCategoryToolbar: Toolbar)

/** fragment_drawings_list: the toolbar with its sort menu, and the list. */
class FragmentDrawingsListBinding(val root: View, val toolbar: Toolbar, val rvDrawings: RecyclerView) {
    companion object {
        /**
         * The view must already be inflated from fragment_drawings_list, for example the
         * fragment's view in onViewCreated.
         */
        fun bind(view: View) = FragmentDrawingsListBinding(view, view.findViewById(R.id.toolbar), view.findViewById(R.id.rv_drawings))
    }
}

/** fragment_favorites: the offline notice and the list. */
class FragmentFavoritesBinding(val root: View, val offlineBackground: databinding.OfflineBackBinding, val rvList: RecyclerView) {
    companion object {
        /**
         * offline_background is a nested view whose own children are bound by OfflineBackBinding.
         * Its ids are therefore searched only inside that sub-view.
         */
        fun bind(view: View) = FragmentFavoritesBinding(view, databinding.OfflineBackBinding.bind(view.findViewById(R.id.offline_background)),
            view.findViewById(R.id.rv_list))
    }
}

/** fragment_search: its one button. */
class FragmentSearchBinding(val root: View, val searchBtn: android.widget.Button) {
    companion object {
        fun bind(view: View) = FragmentSearchBinding(view, view.findViewById(R.id.search_btn))
    }
}

/** fragment_settings: the version, the premium entry and the settings list. */
class FragmentSettingsBinding(val root: View, val versionTv: android.widget.TextView, val premiumCl: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = FragmentSettingsBinding(view, view.findViewById(R.id.version_tv), view.findViewById(R.id.premium_cl),
            view.findViewById(R.id.recycler_view))
    }
}

/** fragment_help_settings: the toolbar and the help list. */
class FragmentHelpSettingsBinding(val root: View, val toolbar: Toolbar, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = FragmentHelpSettingsBinding(view, view.findViewById(R.id.toolbar), view.findViewById(R.id.recycler_view))
    }
}

/** fragment_help_description_settings: the toolbar, the title and the description. */
class FragmentHelpDescriptionSettingsBinding(val root: View, val toolbar: Toolbar, val titleTv: android.widget.TextView,
                                             val descriptionTv: android.widget.TextView) {
    companion object {
        fun bind(view: View) = FragmentHelpDescriptionSettingsBinding(view, view.findViewById(R.id.toolbar), view.findViewById(R.id.title_tv),
            view.findViewById(R.id.description_tv))
    }
}

/** activity_premium (app/premium/PremiumBindingInflater.kt inflates it): the plans, continue and close. */
class ActivityPremiumBinding(
    val root: android.widget.ScrollView,
    val continueBt: com.google.android.material.button.MaterialButton,
    val premiumAnnualBtn: com.google.android.material.button.MaterialButton,
    val premiumCloseBtn: androidx.appcompat.widget.AppCompatImageView,
    val premiumMonthlyBtn: com.google.android.material.button.MaterialButton,
) {
    /**
     * Unlike the other views, which the constructor receives, this one is looked up from root when
     * the binding is built. It throws then if activity_premium lacks progress_indicator.
     */
    val progressIndicator: com.google.android.material.progressindicator.LinearProgressIndicator = root.findViewById(R.id.progress_indicator)
}

/** bottom_sheet: a menu sheet's list of rows, with the adapter and listener that serve them. */
class BottomSheetBinding(val root: RecyclerView) {
    /**
     * The layout's root element is the RecyclerView itself, so this returns the same view as root.
     */
    val recyclerView: View get() = root
    /**
     * There is one per binding, created along with it.
     */
    val bottomSheetView = BottomSheetView(this)

    class BottomSheetView(val binding: BottomSheetBinding) {
        var listener: adapter.OnItemClickListener? = null
        // Both this and listener stay null until a caller sets them.
        var adapter: adapter.InfoItemAdapter? = null
    }

    companion object {
        /**
         * The cast needs bottom_sheet's root element to be a RecyclerView. With attach true,
         * inflate returns parent instead, so the cast succeeds only if parent is a RecyclerView.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomSheetBinding(inflater.inflate(R.layout.bottom_sheet, parent, attach) as RecyclerView)
    }
}
