/*
 * Holds the premium screen's data: a state flow that starts as PremiumScreenState(true, null),
 * which the activity reads as loading; a shared flow of purchase events; and the plan the user
 * picked. Loading is started once, when the view model is created, in viewModelScope, so it is
 * cancelled when the view model is cleared.
 */
package com.dordarel.wedraw.ui.premium

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import purchases.CustomerInfoSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.premium.PremiumPlan
import app.premium.PremiumScreenState
import app.premium.PremiumViewModelLoader
import premium.PurchaseEvents

@HiltViewModel
class PremiumViewModel @Inject constructor(
    val getOfferingsInfoUseCase: CustomerInfoSource
) : ViewModel() {

    val uiState: MutableStateFlow<PremiumScreenState> = MutableStateFlow(PremiumScreenState(true, null))
    val events = MutableSharedFlow<PurchaseEvents>()
    /**
     * Defaults to MONTHLY and is mutated directly by the activity's plan buttons; it is not a
     * flow, so changes are drawn only when the activity calls updatePlanSelection.
     */
    var selectedPlan = PremiumPlan.MONTHLY

    init {
        Log.d("PURCHASES", "init")
        viewModelScope.launch {
            PremiumViewModelLoader(this@PremiumViewModel).load()
        }


    }


}
