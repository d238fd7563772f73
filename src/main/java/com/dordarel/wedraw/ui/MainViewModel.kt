/*
 * Hilt-built view model holding explore and subscription state in two MutableStateFlows, plus two
 * plain drawing lists. loadData hands this instance to LoadDrawingsTask and then to
 * PurchaseStatusUpdater inside one viewModelScope coroutine.
 */
package com.dordarel.wedraw.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.sync.CatalogLoader
import com.dordarel.wedraw.domain.model.Drawing
import purchases.CustomerInfoSource
import app.nav.ExploreState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.main.LoadDrawingsTask
import app.main.PurchaseStatusUpdater
import network.NetworkManager
import app.ui.SubscriptionState

@HiltViewModel
class MainViewModel @Inject constructor(
  val drawingsAndCategoriesUseCase: CatalogLoader,
  val customerInfoUseCase: CustomerInfoSource,
  val networkManager: NetworkManager
) : ViewModel() {
  val drawingsState = MutableStateFlow(ExploreState())
  val subscriptionState = MutableStateFlow(SubscriptionState())

  var latestDrawings = emptyList<Drawing>()
  var popularDrawings = emptyList<Drawing>()

  /**
   * Each call starts a new coroutine; the second task begins only after the first returns, and
   * both are cancelled with the view model.
   */
  fun loadData() {
    viewModelScope.launch {
      LoadDrawingsTask(this@MainViewModel)()
      PurchaseStatusUpdater(this@MainViewModel)()
    }
  }
}
