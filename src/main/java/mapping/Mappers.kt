/*
 * Converts between the server's records, the stored rows and the domain models of drawings,
 * categories and subcategories. Each mapper copies fields by position, so the argument order must
 * match the order of the target's constructor.
 */
package mapping

import com.dordarel.wedraw.data.model.CategoryDTO
import com.dordarel.wedraw.data.model.DrawingDTO
import com.dordarel.wedraw.data.model.SubcategoryDTO
import com.dordarel.wedraw.data.model.entity.DrawingEntity
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory

/** A stored drawing; only published drawings are stored. */
fun DrawingEntity.toDrawing() = Drawing(
    id, category_id, subcategory_id, drawing_path, steps, premium, true, name_en, name_es, name_fr, name_pt,
    isFavorite, unlocked, isDownloaded, weekly_popularity, monthly_popularity, alltime_popularity
)

/**
 * The server record has no local flags, so the caller passes favourite, unlocked and downloaded
 * in. Published is kept as the server sends it.
 */
fun DrawingDTO.toDrawing(isFavorite: Boolean, unlocked: Boolean, isDownloaded: Boolean) = Drawing(
    id, category_id, subcategory_id, drawing_path, steps, premium, published, name_en, name_es, name_fr, name_pt,
    isFavorite, unlocked, isDownloaded, weekly_popularity, monthly_popularity, alltime_popularity
)

/** The row to store; a drawing carries no votes, so they start unvoted. */
fun Drawing.toEntity() = DrawingEntity(
    id, category_id, subcategory_id, drawing_path, steps, premium, unlocked, isFavorite, isDownloaded,
    name_en, name_es, name_fr, name_pt, false, false, weekly_popularity, monthly_popularity, alltime_popularity
)

/**
 * The last constructor argument is always 0 here, whatever the server sends.
 */
fun CategoryDTO.toCategory() = Category(id, c_order, published, thumbnail, color, name_en, name_es, name_fr, name_pt, 0)

fun SubcategoryDTO.toSubcategory() = Subcategory(id, category_id, s_order, published, color, name_en, name_es, name_fr, name_pt)
