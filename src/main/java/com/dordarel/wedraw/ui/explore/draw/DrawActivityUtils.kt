package com.dordarel.wedraw.ui.explore.draw

import android.content.Intent
import android.graphics.Matrix
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import app.bottomsheet.BottomSheetFragment
import app.bottomsheet.InfoItem
import app.databinding.ActivityDrawingPreviewBinding
import app.draw.state.DrawActivityCallback
import app.draw.state.DrawActivityClickLambda
import app.draw.state.DrawActivityClickListener
import app.draw.state.DrawActivityHandler
import app.draw.state.DrawActivityUpdater
import app.draw.state.DrawState
import app.draw.state.LaunchEventAdapter
import app.ui.SubscriptionState
import com.dordarel.wedraw.ui.premium.PremiumActivity
import explore.adapter.DrawingAdapter

/** The draw screen's parts, joined to the handlers in app.draw.state that do the work. */
object DrawActivityUtils {

    fun createRelatedAdapter(activity: DrawActivity) = DrawActivityCallback(activity, 2)() as DrawingAdapter

    suspend fun handleEvent(activity: DrawActivity, event: PreviewViewModel.Event) = LaunchEventAdapter(0, activity).emit(event)

    suspend fun handleSubscriptionState(binding: ActivityDrawingPreviewBinding, state: SubscriptionState) =
        DrawActivityUpdater(0, binding.root.context as DrawActivity)(state)

    suspend fun handleDrawingState(activity: DrawActivity, matrix: Matrix, binding: ActivityDrawingPreviewBinding, state: DrawState) =
        DrawActivityUpdater(1, activity)(state)

    fun openPaywall(activity: DrawActivity, launcher: ActivityResultLauncher<Intent>) =
        launcher.launch(Intent(activity, PremiumActivity::class.java))

    /** Camera, screen and paper all follow the same steps: each starts the drawing as the start button does. */
    fun onDrawOptionClick(activity: DrawActivity, binding: ActivityDrawingPreviewBinding, option: Int) =
        DrawActivityClickListener(activity, binding, 0).onClick(binding.mainBt)

    fun onUnlockClick(activity: DrawActivity, viewModel: PreviewViewModel) =
        DrawActivityClickLambda(activity, 2)(activity.binding.unlockDrawingBt)

    /** The handler reads the sheet and its rows from the activity itself (menuBottomSheet, getMenuItems). */
    fun onMenuOptionSelected(activity: DrawActivity, item: MenuItem, sheet: BottomSheetFragment?, items: List<InfoItem>) =
        DrawActivityHandler(activity).onMenuItemClick(item)
}
