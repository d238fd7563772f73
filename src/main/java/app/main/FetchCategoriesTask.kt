/*
 * A callable task that loads the catalog through the view model's use case.
 */
package app.main

import com.dordarel.wedraw.ui.MainViewModel

class FetchCategoriesTask(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.drawingsAndCategoriesUseCase.loadCatalog()
}
