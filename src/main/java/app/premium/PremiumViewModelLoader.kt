package app.premium

import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import result.ErrorResult
import result.PurchaseSuccess
import com.dordarel.wedraw.ui.premium.PremiumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PremiumViewModelLoader(private val viewModel: PremiumViewModel) {
    suspend fun load() {
        // Only the offerings request runs on the IO dispatcher; the state updates below run in the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            viewModel.getOfferingsInfoUseCase.getOfferings()
        }
        if (result is PurchaseSuccess) {
            val offerings = result.data as Offerings
            val current = viewModel.uiState
            // The new value does not depend on the old one, so the loop ends on the first
            // successful swap and overwrites any change made in between.
            while (true) {
                val oldValue = current.value
                val newValue = PremiumScreenState(isLoading = false, offerings = offerings)
                if (current.compareAndSet(oldValue, newValue)) break
            }
            Log.d("PURCHASES", offerings.toString())
        }

        if (result is ErrorResult) {
            val error: PurchasesError = result.error
            Log.d("PURCHASES", error.toString())
            val current = viewModel.uiState
            while (true) {
                val oldValue = current.value
                val newValue = PremiumScreenState(isLoading = false, offerings = null)
                if (current.compareAndSet(oldValue, newValue)) break
            }
            // The error is emitted only after loading is cleared, so the screen is no longer
            // loading when it handles the event.
            viewModel.events.emit(GetOfferingsError(error.code, error.message))
        }
    }
}
