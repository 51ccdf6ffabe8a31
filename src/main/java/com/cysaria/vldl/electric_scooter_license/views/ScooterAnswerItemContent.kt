/*
 * Renders one answer row in a lazy list. It looks up the answer at the given index and marks it
 * selected when it equals the state's selected answer. Taps go to a SelectedAnswerHandler built
 * from the view model and state.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.vldl.eScooter.EScooterAnswer
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTestState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel

class ScooterAnswerItemContent constructor(
    private val items: List<EScooterAnswer>,
    private val state: ScooterLicenseTestState,
    private val viewModel: ScooterLicenseTestViewModel
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be within the bounds of items, or the list access throws.
        val item = items[index]
        // The check uses equals on EScooterAnswer, so any answers that compare equal all show as
        // selected.
        val isSelectedItem = item == state.selectedAnswer

        QuestionsSelectionView(
            isSelected = isSelectedItem,
            onSelected = SelectedAnswerHandler(viewModel, state),
            selectedVehicle = state.selectedAnswer,
            item = item
        )
    }

}
