/*
 * Parcelable kinds of drawing list; DrawingListScreen defaults to UNKNOWN.
 */
package com.dordarel.wedraw.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class DrawingListType: Parcelable {
    POPULAR,
    LATEST,
    FAVORITE,
    SUBCATEGORY,
    UNKNOWN,
}
