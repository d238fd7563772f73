/*
 * Parcelable state for a titled drawing list. It defaults to an UNKNOWN type, an empty title and
 * list, and UNKNOWN status, which may also be null.
 */
package com.dordarel.wedraw.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dordarel.wedraw.domain.model.Drawing
import kotlinx.parcelize.Parcelize
import app.ui.SubscriptionStatus

@Keep
@Parcelize
data class DrawingListScreen(
    val type: DrawingListType = DrawingListType.UNKNOWN,
    val title: String = "",
    val drawings: List<Drawing> = listOf(),
    val subscriptionStatus: SubscriptionStatus? = SubscriptionStatus.UNKNOWN,
) : Parcelable
