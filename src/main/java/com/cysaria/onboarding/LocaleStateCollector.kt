/*
 * Writes each emitted locale string into the view model's state as the current locale via
 * LocaleBuildAction.
 */
package com.cysaria.onboarding

import kotlinx.coroutines.flow.FlowCollector

internal class LocaleStateCollector(
    private val model: OnBoardingViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        model._uiState.value =
            model.uiState.value.build(LocaleBuildAction(value))
    }
}
