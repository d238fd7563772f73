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
            val root = inflater.inflate(R.layout.activity_main, null, false)
            return ActivityMainBinding(root, root.findViewById(R.id.adview_container), root.findViewById(R.id.bottom_nav))
        }
    }
}

/** drawing_item: one drawing card. */
class DrawingItemBinding(val root: View, val drawingCard: DrawingCard) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DrawingItemBinding {
            val root = inflater.inflate(R.layout.drawing_item, parent, attach)
            return DrawingItemBinding(root, root.findViewById(R.id.drawing_card))
        }
    }
}

/** related_item: one related drawing's card. */
class RelatedItemBinding(val root: View, val drawingCard: RelatedDrawingCard) {
    companion object {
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
        fun bind(view: View) = FragmentDrawingsListBinding(view, view.findViewById(R.id.toolbar), view.findViewById(R.id.rv_drawings))
    }
}

/** fragment_favorites: the offline notice and the list. */
class FragmentFavoritesBinding(val root: View, val offlineBackground: databinding.OfflineBackBinding, val rvList: RecyclerView) {
    companion object {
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
