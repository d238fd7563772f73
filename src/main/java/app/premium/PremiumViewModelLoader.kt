/*
 * Loads offerings through the view model's use case on the IO dispatcher and then writes the
 * outcome back into the view model. On success the offerings are stored with loading cleared. On
 * error loading is cleared, offerings stay null and a GetOfferingsError event is emitted for
 * collectors.
 */
package app.premium

import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import result.ErrorResult
import result.Success
import com.dordarel.wedraw.ui.premium.PremiumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class PremiumViewModelLoader(private val viewModel: PremiumViewModel) {
    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            viewModel.getOfferingsInfoUseCase.getOfferings()
        }
        // A result that is neither Success nor ErrorResult leaves the state untouched.
        if (result is Success) {
            // The cast throws ClassCastException if the success data is not Offerings.
            val offerings = result.data as Offerings
            // The new value does not depend on the old one, so it overwrites any change made in
            // between.
            viewModel.uiState.update { PremiumScreenState(isLoading = false, offerings = offerings) }
            Log.d("PURCHASES", offerings.toString())
        }

        if (result is ErrorResult) {
            val error: PurchasesError = result.error
            Log.d("PURCHASES", error.toString())
            viewModel.uiState.update { PremiumScreenState(isLoading = false, offerings = null) }
            viewModel.events.emit(GetOfferingsError(error.code, error.message))
        }
    }
}
