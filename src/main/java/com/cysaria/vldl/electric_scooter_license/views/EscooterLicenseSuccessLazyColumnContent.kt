/*
 * Fills a lazy list with two items: the card pass view first, then the share-and-download section.
 * Each item reads viewState.value inside its own item lambda, so it gets the screen state current
 * when it composes. The view model goes only to the second item.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.EscooterLicenseSuccessScreenState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel

internal class LazyColumnContent(
    private val viewState: State<EscooterLicenseSuccessScreenState>,
    private val viewModel: EscooterLicenseSuccessScreenViewModel
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The order of these item calls sets the order in which they are displayed.
        scope.item {
            MainViewCardPassView(viewState.value)
        }
        scope.item {
            MainViewLicenseShareAndDownload(viewState.value, viewModel)
        }
    }

}
