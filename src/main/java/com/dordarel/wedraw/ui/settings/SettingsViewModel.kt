/*
 * Holds the settings screen's subscription state, which starts as loading with UNKNOWN status, and
 * derives the premium flag from it. refreshPremiumStatus runs in viewModelScope, so the work
 * outlives a screen rotation and is cancelled when the view model is cleared.
 */
package com.dordarel.wedraw.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.RestorePurchasesLauncher
import app.settings.SettingsState
import app.ui.SubscriptionStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import purchases.CustomerInfoSource

/** The settings screen's subscription state, from the billing service. */
@HiltViewModel
class SettingsViewModel @Inject constructor(val repository: CustomerInfoSource) : ViewModel() {

    val state = MutableStateFlow(SettingsState(isLoading = true, subscriptionStatus = SubscriptionStatus.UNKNOWN))

    /** Whether the user has the premium subscription. */
    val premiumState = MutableStateFlow(false)

    fun refreshPremiumStatus() {
        viewModelScope.launch {
            RestorePurchasesLauncher(this@SettingsViewModel)()
            // This is set after the launcher call returns, from the status at that moment. Only
            // SUBSCRIBED gives true; UNKNOWN and NOT_SUBSCRIBED both give false.
            premiumState.value = state.value.subscriptionStatus == SubscriptionStatus.SUBSCRIBED
        }
    }
}
