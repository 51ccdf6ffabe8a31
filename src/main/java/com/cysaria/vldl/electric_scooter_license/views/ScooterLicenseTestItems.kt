/*
 * Fills a lazy list with two items in order: a 16.dp spacer above QuestionNumberAndDurationView,
 * then a 2.dp spacer above TestViewSection, each given the current view state and the view model.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.vldl.electric_scooter_license.view_states.ScooterLicenseTestState
import com.cysaria.vldl.electric_scooter_license.viewmodels.ScooterLicenseTestViewModel

internal class ScooterLicenseTestItems(private val viewModel: ScooterLicenseTestViewModel, private val viewState: State<ScooterLicenseTestState>) : (LazyListScope) -> Unit {
    override operator fun invoke(lazyColumn: LazyListScope) {
        // viewState.value is read inside each item's content lambda rather than in invoke, so a
        // state change recomposes that item's content instead of requiring invoke to rerun.
        lazyColumn.item {
            Spacer(Modifier.height(16.dp))
            QuestionNumberAndDurationView(viewState.value, viewModel)
        }
        // Declared second, so it renders below the first item.
        lazyColumn.item {
            Spacer(Modifier.height(2.dp))
            TestViewSection(viewState.value, viewModel)
        }
    }
}
