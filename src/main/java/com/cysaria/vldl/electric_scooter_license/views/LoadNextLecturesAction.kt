/*
 * Paging action that asks the lectures view model for the next page, reading the current view
 * state only when invoked.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.State

import com.cysaria.vldl.electric_scooter_license.view_states.OnlineTheoryLecturesStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.OnlineTheoryLecturesViewModel

internal class LoadNextLecturesAction(
    private val viewModel: OnlineTheoryLecturesViewModel,
    private val viewState: State<OnlineTheoryLecturesStates>,
) : () -> Unit {
    override fun invoke() {
        // Skips the request while loader is true, so repeated taps during a load start no second
        // fetch.
        if (!viewState.value.loader) {
            viewModel.getNextLectures()
        }
    }
}
