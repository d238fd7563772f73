package com.dordarel.wedraw.ui.explore

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.LocalDataRepository
import app.nav.CategoryExploreCollectJob
import app.nav.CategoryExploreRefreshJob
import com.dordarel.wedraw.domain.model.Drawing
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The drawings of a category explore screen, refreshed from the local database. */
@HiltViewModel
class CategoryExploreViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val drawingRepository: LocalDataRepository,
) : ViewModel() {

    val drawings: List<Drawing> = CategoryExploreFragmentArgs.fromSavedStateHandle(savedStateHandle).drawings.toList()
    val drawingsState = MutableStateFlow(emptyList<Drawing>())

    init {
        viewModelScope.launch { CategoryExploreCollectJob(this@CategoryExploreViewModel)(this) }
    }

    /** The drawings with their local flags as stored now (favourite, unlocked, downloaded). */
    fun refresh() {
        viewModelScope.launch { CategoryExploreRefreshJob(this@CategoryExploreViewModel)(this) }
    }
}
