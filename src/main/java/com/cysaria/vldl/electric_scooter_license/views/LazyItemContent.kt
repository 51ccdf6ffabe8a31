/*
 * Draws the single content row by reading the current view state and passing it, with the view
 * model, to MainViewLicenseShareAndDownloadForAlreadyPass.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState
import com.cysaria.vldl.electric_scooter_license.viewmodels.EScooterSuccessViewForAlreadyHaveLicenseVM

internal class LazyItemContent(
    private val viewModel: EScooterSuccessViewForAlreadyHaveLicenseVM,
    private val viewState: State<EScooterSuccessViewForAlreadyHaveLicenseState>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading viewState.value inside this composable subscribes it to the State, so the row
        // recomposes when a new state value is set.
        MainViewLicenseShareAndDownloadForAlreadyPass(viewState.value, viewModel)
    }
}
