/*
 * Rebuilds the screen's arguments from a Bundle or a SavedStateHandle under the keys title,
 * drawings, categories and subcategories. A missing drawings or subcategories entry becomes an
 * empty array, while a missing categories entry stays null. Each element is cast to its model
 * type, so an element of the wrong type throws ClassCastException.
 */
package com.dordarel.wedraw.ui.explore

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory

/**
 * The arguments of categoryExploreFragment: the drawings to show, and either the categories (one
 * section each) or, with a title, the subcategories of one category.
 */
data class CategoryExploreFragmentArgs(
    val title: String?,
    val drawings: Array<Drawing>,
    val categories: Array<Category>?,
    val subcategories: Array<Subcategory>,
) : NavArgs {
    companion object {
        /**
         * The elements are cast one at a time into a new typed array. The stored array's runtime
         * type is Parcelable[], so casting the whole array to Array<Drawing> would fail; reified T
         * lets toTypedArray build a real Array<T>.
         */
        private inline fun <reified T> Array<Parcelable>?.of() = orEmpty().map { it as T }.toTypedArray()

        @JvmStatic
        fun fromBundle(bundle: Bundle) = CategoryExploreFragmentArgs(
            bundle.getString("title"), bundle.getParcelableArray("drawings").of(),
            bundle.getParcelableArray("categories")?.let { it.of<Category>() }, bundle.getParcelableArray("subcategories").of(),
        )

        /**
         * This uses the same keys and rules as fromBundle. CategoryExploreViewModel reads its
         * drawings this way.
         */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle) = CategoryExploreFragmentArgs(
            handle.get<String>("title"), handle.get<Array<Parcelable>>("drawings").of(),
            handle.get<Array<Parcelable>>("categories")?.let { it.of<Category>() }, handle.get<Array<Parcelable>>("subcategories").of(),
        )
    }
}
