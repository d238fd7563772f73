/*
 * Callback that receives a selected Category from whoever reports the selection.
 */
package explore.adapter

import com.dordarel.wedraw.domain.model.Category

interface CategorySelectListener {
    fun onCategorySelected(category: Category)
}
