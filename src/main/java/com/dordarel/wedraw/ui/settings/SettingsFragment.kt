/*
 * Drives the settings screen: the app version, a premium banner that opens the purchase screen,
 * and a list of actions. The UMP consent information is fetched in onCreate and read in
 * onViewCreated, which the fragment lifecycle runs later. Its privacy-options status decides
 * whether the list has four or five entries. Taps come back through onItemClick, which switches on
 * the item's title resource. It can open the store, share an app link, open the developer page,
 * navigate to help, or show the privacy options form.
 */
package com.dordarel.wedraw.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import adapter.InfoItemAdapter
import adapter.OnItemClickListener
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import app.bottomsheet.InfoItem
import app.settings.ConsentLogger
import com.dordarel.wedraw.BuildConfig
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentSettingsBinding
import com.dordarel.wedraw.ui.premium.PremiumActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick
import state.collectState
import kotlinx.coroutines.flow.asStateFlow
import viewbinding.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings),
    OnItemClickListener {

    internal val binding by viewBinding(FragmentSettingsBinding::bind)
    private val viewModel by viewModels<SettingsViewModel>()
    /**
     * Lazy, so one adapter, with this fragment as its click listener, is created on first use and
     * reused when the view is recreated.
     */
    private val adapter: InfoItemAdapter by lazy { InfoItemAdapter(this) }
    /**
     * Null until onCreate runs with an attached activity; onViewCreated dereferences it with !!,
     * so it relies on that lifecycle order.
     */
    private var consentInformation: ConsentInformation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // The privacy-options status of this object is read below to decide whether the
            // privacy entry is listed.
            consentInformation = UserMessagingPlatform.getConsentInformation(it)
        }


    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; the result callback ignores what it receives.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            // Fills the settings_app_version format string with the version name from the build
            // configuration.
            versionTv.text = getString(R.string.settings_app_version, BuildConfig.VERSION_NAME)

            // Called on each view creation, before the premium-state collector below is attached.
            viewModel.refreshPremiumStatus()
            premiumCl.onClick {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
            }

            // The banner is shown only while premiumState is false; for example, a value of true
            // sets premiumCl to gone.
            collectState(viewModel.premiumState.asStateFlow()) { isPremium ->
                binding.premiumCl.isVisible = !isPremium
            }

            recyclerView.adapter = adapter
            adapter.submitList(
                consentInformation!!.let {
                    // Any status other than NOT_REQUIRED, including REQUIRED or UNKNOWN, adds a
                    // fifth privacy entry that opens the consent form in onItemClick. NOT_REQUIRED
                    // leaves only the four shared entries.
                    if (it.privacyOptionsRequirementStatus != ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {

                        listOf(
                            InfoItem(
                                title = R.string.settings_rate_us,
                                leftIcon = R.drawable.ic_rate
                            ),
                            InfoItem(
                                title = R.string.settings_share_app,
                                leftIcon = R.drawable.ic_shareapp
                            ),
                            InfoItem(
                                title = R.string.settings_our_apps,
                                leftIcon = R.drawable.ic_moreapps
                            ),

                            InfoItem(
                                title = R.string.settings_help,
                                leftIcon = R.drawable.ic_help
                            ),
                            InfoItem(
                                title = R.string.settings_privacy,
                                leftIcon = R.drawable.ic_help
                            ),

                            )
                    } else {
                        // The same first four entries as the branch above, without the privacy
                        // item.
                        listOf(
                            InfoItem(
                                title = R.string.settings_rate_us,
                                leftIcon = R.drawable.ic_rate
                            ),
                            InfoItem(
                                title = R.string.settings_share_app,
                                leftIcon = R.drawable.ic_shareapp
                            ),
                            InfoItem(
                                title = R.string.settings_our_apps,
                                leftIcon = R.drawable.ic_moreapps
                            ),

                            InfoItem(
                                title = R.string.settings_help,
                                leftIcon = R.drawable.ic_help
                            ),
                        )
                    }
                }

            )
        }
    }

    /**
     * Each branch is keyed by a title resource used in the lists built in onViewCreated.
     * settings_privacy can only arrive when the privacy entry was listed.
     */
    override fun onItemClick(item: InfoItem) {
        when (item.title) {
            R.string.settings_rate_us -> {
                // First tries the store app's market URI for this package. If no activity handles
                // it, ActivityNotFoundException falls through to the store's web page for the same
                // package id.
                val appPackageName = requireActivity().packageName

                try {
                    requireActivity().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$appPackageName".toUri(),
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    requireActivity().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "http://play.google.com/store/apps/details?id=$appPackageName".toUri(),
                        )
                    )
                }
            }

            R.string.settings_share_app -> {
                val appLink =
                    "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
                // The same formatted string, containing the store link, is used as both subject
                // and body.
                val msg = resources.getString(R.string.share_app, appLink)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_app, appLink))
                intent.putExtra(Intent.EXTRA_TEXT, msg)
                // Wrapping the intent in a chooser makes the system show the app picker on every
                // share, titled with the settings_share_app string.
                requireContext().startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.settings_share_app)
                    )
                )

            }

            R.string.settings_our_apps -> {
                /* This is developer id page*/
                var link = "YOUR_DEVELOPER_ID"
                // Same fallback as rating: the market dev URI first, then the web developer page
                // if no app handles it.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://dev?id=$link".toUri(),
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/dev?id=$link".toUri(),
                        )
                    )
                }

            }

            R.string.settings_help -> {
                // Navigates by destination id rather than generated directions, so
                // helpSettingsFragment must be reachable from the current navigation graph
                // location.
                findNavController().navigate(R.id.helpSettingsFragment)
            }

            R.string.settings_privacy -> {
                // Shows the UMP privacy options form over the host activity; ConsentLogger is
                // passed as the listener that receives the form-dismissed callback.
                UserMessagingPlatform.showPrivacyOptionsForm(requireActivity(), ConsentLogger())
            }
        }
    }
}
