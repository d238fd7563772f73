/*
 * Favorites screen state. Its defaults show an empty online list with UNKNOWN status, which keeps
 * the premium button disabled.
 */
package com.dordarel.wedraw.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dordarel.wedraw.domain.model.Drawing
import kotlinx.parcelize.Parcelize
import app.ui.SubscriptionStatus

@Keep
@Parcelize
data class FavoritesListScreen(
    val drawings: List<Drawing> = listOf(),
    val offlineMode: Boolean = false,
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.UNKNOWN,
) : Parcelable
