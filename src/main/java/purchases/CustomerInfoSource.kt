package purchases

import app.drawing.sync.CustomerInfoFetcher
import javax.inject.Inject

/** The user's purchases, from the billing service. */
class CustomerInfoSource @Inject constructor() {

    suspend fun getCustomerInfo() = CustomerInfoFetcher.fetch()
}
