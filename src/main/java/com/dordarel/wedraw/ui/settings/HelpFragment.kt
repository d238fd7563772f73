/*
 * Lists three help entries, privacy policy, cancel subscription and restore purchases, as
 * InfoItems identified by their title string resource. The adapter calls back into onItemClick,
 * which switches on that resource id. The three branches open the policy page in a browser,
 * navigate to the description screen with a title and text, or ask the purchases SDK to restore
 * purchases.
 */
package com.dordarel.wedraw.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import adapter.InfoItemAdapter
import adapter.OnItemClickListener
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.bottomsheet.InfoItem
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentHelpSettingsBinding
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import dagger.hilt.android.AndroidEntryPoint
import app.settings.HelpSettingsToDescriptionDirections
import app.settings.RestoreResultHandler
import viewbinding.viewBinding

@AndroidEntryPoint(Fragment::class)
class HelpFragment : Hilt_HelpFragment(R.layout.fragment_help_settings),
    OnItemClickListener {

    private val binding by viewBinding(FragmentHelpSettingsBinding::bind)
    /**
     * Lazy, so it is built on first use in onViewCreated with this fragment as its click listener,
     * and then kept for the fragment's lifetime across view recreations.
     */
    private val adapter: InfoItemAdapter by lazy { InfoItemAdapter(this) }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            recyclerView.adapter = adapter
            adapter.submitList(
                listOf(
                    InfoItem(
                        title = R.string.help_privacy_policy,
                    ), InfoItem(
                        title = R.string.help_cancel_subscription,
                    ), InfoItem(
                        title = R.string.restore_purchases,
                    )
                )
            )
        }
    }

    override fun onItemClick(item: InfoItem) {
        // Items are told apart only by title resource id, so a new entry needs both a list item
        // and a matching branch here, or its taps do nothing.
        when (item.title) {
            R.string.help_privacy_policy -> {
                // ACTION_VIEW with the policy URI lets the system choose the app; if none can
                // handle it, startActivity throws and the toast below is shown instead.
                val intent :Intent=Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/"))
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // Handle error (e.g. no browser installed)
                    Toast.makeText(requireContext(), "No browser found", Toast.LENGTH_SHORT).show()
                }

            }

            // Passes the title and the description text, both resolved to strings, as navigation
            // arguments to the description destination.
            R.string.help_cancel_subscription -> {
                findNavController().navigate(
                    HelpSettingsToDescriptionDirections(
                        getString(R.string.help_cancel_subscription),
                        getString(R.string.cancel_subscription_description)
                    )
                )
            }

            // The restore runs asynchronously in the purchases SDK, and exactly one of the two
            // RestoreResultHandler instances is invoked when it finishes, the first on error and
            // the second on success.
            R.string.restore_purchases ->

                Purchases.sharedInstance.restorePurchasesWith(
                    onError = RestoreResultHandler(this, 0),
                    onSuccess = RestoreResultHandler(this, 1),
                )
        }
    }

}
