/*
 * Handles three kinds of events for DrawActivity: results from the premium screen, rewards earned
 * from a rewarded ad, and toolbar menu clicks. A successful result with a true "premium_result"
 * extra shows a toast and asks the view model to refresh premium status. An earned reward unlocks
 * the currently loaded drawing, if one is set, then drops the held ad and resets the reward state
 * to waiting. The "more" item builds one bottom sheet on first use and reuses it afterwards; the
 * mirror item flips the mirror flag in the drawing state.
 */
package app.draw.state

import android.app.Activity
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.bottomsheet.BottomSheetFragment
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.flow.update

internal class DrawActivityHandler(
    private val activity: DrawActivity
) : Toolbar.OnMenuItemClickListener,
    ActivityResultCallback<ActivityResult>,
    OnUserEarnedRewardListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Missing result data or a missing extra both count as not premium.
            val isPremium = result.data?.getBooleanExtra("premium_result", false) ?: false
            if (isPremium) {
                Toast.makeText(activity, R.string.purchase_successful, Toast.LENGTH_SHORT).show()
                activity.viewModel.updatePremiumStatus()
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        activity.viewModel.drawingState.value.drawing?.let { drawing ->
            Log.d(activity.tag, "Unlocking drawing $drawing")
            activity.viewModel.drawWithUnlock(drawing)
        }
        activity.rewardedAd = null
        // The ad and reward state are reset even when no drawing is loaded.
        activity.viewModel.handleReward(LoadStatus.WAITING)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.more) {
            if (activity.menuBottomSheet == null) {
                activity.menuBottomSheet = BottomSheetFragment.newInstance(
                    MenuItemClickListener(activity),
                    activity.getMenuItems(),
                    DrawActivityCallback(activity, 0)
                )
            }
            activity.menuBottomSheet?.show(activity.supportFragmentManager, "CustomFragment")
        } else if(item.itemId == R.id.mirror) {
            activity.viewModel.drawingState.update {
                it.copy(mirrorActivated = !it.mirrorActivated)
            }
        }
        // Every item, including unknown ones, is reported as handled.
        return true
    }

}
