/*
 * Parcelable wrapper around one LocalDate, so the date can be passed in a Bundle.
 */
package com.dordarel.wedraw.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import annotations.DomainModel
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Keep
@DomainModel
@Parcelize
data class Unlock(
  val unlockDate: LocalDate
) : Parcelable
