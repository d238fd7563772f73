package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.custom.CategoryCard

/** category_item: one category card. */
class CategoryItemBinding(val root: View, val categoryCard: CategoryCard) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): CategoryItemBinding {
            val root = inflater.inflate(R.layout.category_item, parent, attach)
            return CategoryItemBinding(root, root.findViewById(R.id.category_card))
        }
    }
}

/** category_item_explore, merged into a CategoryCard: picture, name and drawing count. */
class CategoryItemExploreBinding(val root: ViewGroup, val categoryIv: ImageView, val categoryNameTv: TextView, val categoryTutsTv: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): CategoryItemExploreBinding {
            inflater.inflate(R.layout.category_item_explore, parent, attach)
            return CategoryItemExploreBinding(parent, parent.findViewById(R.id.category_iv), parent.findViewById(R.id.category_name_tv),
                parent.findViewById(R.id.category_tuts_tv))
        }
    }
}

/** drawing_item_explore, merged into a DrawingCard: picture, lock and name. */
class DrawingItemExploreBinding(val root: ViewGroup, val drawingIv: ImageView, val lockIv: ImageView, val drawingNameTv: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): DrawingItemExploreBinding {
            inflater.inflate(R.layout.drawing_item_explore, parent, attach)
            return DrawingItemExploreBinding(parent, parent.findViewById(R.id.drawing_iv), parent.findViewById(R.id.lock_iv),
                parent.findViewById(R.id.drawing_name_tv))
        }
    }
}

/** drawing_item_explore again, merged into a RelatedDrawingCard: the same views as a drawing card. */
typealias DrawingItemRelatedBinding = DrawingItemExploreBinding

/** drawing_full_item: one full-width drawing card. */
class DrawingFullItemBinding(val root: View, val drawingfullCard: com.dordarel.wedraw.ui.custom.DrawingFullCard) {
    companion object {
        fun bind(view: View) = DrawingFullItemBinding(view, view.findViewById(R.id.drawingfull_card))
    }
}

/** drawing_item_full, merged into a DrawingFullCard: picture, favourite-or-lock icon, downloaded icon. */
class DrawingItemFullBinding(val root: ViewGroup, val drawingIv: ImageView, val premiumIcon: ImageView, val downloadedIcon: ImageView) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): DrawingItemFullBinding {
            inflater.inflate(R.layout.drawing_item_full, parent, attach)
            return DrawingItemFullBinding(parent, parent.findViewById(R.id.drawing_iv), parent.findViewById(R.id.premium_icon),
                parent.findViewById(R.id.downloaded_icon))
        }
    }
}

/** offline_back: the offline notice with its go-premium button. */
class OfflineBackBinding(val root: View, val bgTvOffline: TextView, val goPremiumBt: android.widget.Button, val alreadyPremiumGroup: View,
    val retryBtn: android.widget.Button) {
    companion object {
        fun bind(view: View) = OfflineBackBinding(view, view.findViewById(R.id.bg_tv_offline), view.findViewById(R.id.go_premium_bt),
            view.findViewById(R.id.already_premium_group), view.findViewById(R.id.retry_btn))
    }
}

/** fragment_offline_drawings (ui/explore/offline/OfflineBindingFactory.kt binds it). */
class OfflineDrawingsBinding(
    val root: androidx.constraintlayout.widget.ConstraintLayout,
    val offlineBackground: OfflineBackBinding,
    val toolbar: androidx.appcompat.widget.Toolbar,
    val rvDrawings: androidx.recyclerview.widget.RecyclerView,
)

/** menu_option_item: a menu row and the separator below it. */
class MenuOptionItemBinding(val root: View, val infoItemView: View, val separator: View, val kind: Int = 0)

/** bottom_sheet_filter: the header and the three options (app/filter/FilterBindingFactory.kt binds it). */
class FilterBottomSheetBinding(
    val root: View,
    val headerTitle: TextView,
    val option0: androidx.appcompat.widget.AppCompatCheckedTextView,
    val option1: androidx.appcompat.widget.AppCompatCheckedTextView,
    val option2: androidx.appcompat.widget.AppCompatCheckedTextView,
    val separator: SeparatorBinding,
)

/** A separator line. */
class SeparatorBinding(val root: View, val separator: View = root)
