/*
 * Parcelable state for drawing one drawing: unlock and tutorial flags, with the current step
 * starting at 1.
 */
package com.dordarel.wedraw.ui.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.dordarel.wedraw.domain.model.Drawing
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DrawScreen(
    val drawing: Drawing,
    val isUnlocked: Boolean,
    val hasStartedTutorial: Boolean,
    val currentStep: Int = 1,
) : Parcelable
