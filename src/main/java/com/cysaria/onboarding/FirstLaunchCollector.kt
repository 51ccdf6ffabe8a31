/*
 * Writes each emitted first-launch flag into the view model's state by rebuilding the current
 * state with FirstLaunchAction.
 */
package com.cysaria.onboarding

import kotlinx.coroutines.flow.FlowCollector

internal class FirstLaunchCollector(
    private val model: OnBoardingViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        model._uiState.value =
            model.uiState.value.build(
                FirstLaunchAction(value)
            )
    }
}
