package com.dordarel.wedraw.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.drawing.sync.CatalogLoader
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import customer.CustomerInfoSource
import explore.ExploreState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkManager
import app.ui.SubscriptionState
import viewmodel.ViewModelAnnotation

@ViewModelAnnotation
class MainViewModel(
  private val getDrawingsAndCategoriesUseCase: CatalogLoader,
  private val getCustomerInfoUseCase: CustomerInfoSource,
  private val networkManager: NetworkManager
) : ViewModel() {
  val drawingsState = MutableStateFlow(ExploreState())
  val filtersState = MutableStateFlow(SubscriptionState())

  var drawings = emptyList<Drawing>()
  var categories = emptyList<Category>()

  fun loadData() {
    viewModelScope.launch {
      // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; customer info is
      // requested only after the catalog loader call returns.
      getDrawingsAndCategoriesUseCase()
      getCustomerInfoUseCase()
    }
  }
}
