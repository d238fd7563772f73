/*
 * Inflates activity_main, ties the bottom navigation to the navigation host's controller, and asks
 * the shared MainViewModel to load the catalog when the activity starts with no saved state. It
 * then watches the subscription state and adds a banner once the status is NOT_SUBSCRIBED. The
 * adBannerController field records that a banner exists, so later emissions do not build another
 * one.
 */
package com.dordarel.wedraw

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.lifecycle.observe
import app.ui.AdBannerController
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.databinding.ActivityMainBinding
import com.dordarel.wedraw.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The newer generation's start: hosts the navigation graph under the bottom navigation, and loads
 * the catalog that its screens share. Non-subscribers get the banner.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()
    private var adBannerController: AdBannerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast needs nav_host_fragment in activity_main to be a NavHostFragment; any other
        // fragment or none throws at once.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        binding.bottomNav.setupWithNavController(navHost.navController)
        // The load is skipped whenever a saved state is present, so a recreation such as a
        // rotation reuses what the activity-scoped view model already holds.
        if (savedInstanceState == null) viewModel.loadData()
        observe(viewModel.subscriptionState) {
            // UNKNOWN and SUBSCRIBED add nothing. The null check builds the banner at most once
            // per activity, however often NOT_SUBSCRIBED is emitted again.
            if (it.subscriptionStatus == SubscriptionStatus.NOT_SUBSCRIBED && adBannerController == null) {
                adBannerController = AdBannerController(this, null, binding.adviewContainer::addView, getString(R.string.BANNER_MAIN), "")
            }
        }
    }
}
