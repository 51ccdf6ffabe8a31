/*
 * Supplies list content as a function of LazyListScope: a header row first, then one row drawn by
 * LazyItemContent from the shared view model and view state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM

internal class LazyColumnContent(
    private val viewModel: EScooterSuccessViewForAlreadyHaveLicenseVM,
    private val viewState: State<EScooterSuccessViewForAlreadyHaveLicenseState>,
) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyListScope: LazyListScope) = lazyListScope.run {
        item {
            HeaderItem()
        }
        item {
            // The State holder is passed rather than its value, so the row reads viewState.value
            // during its own composition.
            LazyItemContent(viewModel, viewState)(this)
        }
    }
}
