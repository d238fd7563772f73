/*
 * Shows a help detail page. The title comes from the "title" navigation argument, and the body
 * comes from a fixed string resource whose links are made tappable. The toolbar's navigation icon
 * pops back to the previous destination.
 */
package com.dordarel.wedraw.ui.settings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentHelpDescriptionSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.viewBinding

@AndroidEntryPoint(Fragment::class)
class HelpDescriptionFragment :
    Hilt_HelpDescriptionFragment(R.layout.fragment_help_description_settings) {

    private val binding by viewBinding(FragmentHelpDescriptionSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // If there are no arguments or no "title" key, null is set and the title shows empty.
            titleTv.text = arguments?.getString("title")
            descriptionTv.text = getString(R.string.cancel_subscription_description)
            // Without LinkMovementMethod, links in the description would still be drawn but would
            // not respond to taps.
            descriptionTv.movementMethod = LinkMovementMethod.getInstance()
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

        }

    }


}
