/*
 * Feeds each emitted locale string into the view model's UI state by rebuilding the state with
 * LanguageSetter.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import kotlinx.coroutines.flow.FlowCollector

internal class LanguageCollector(
    private val viewModel: BookAppoitmentViewModel,
) : FlowCollector<String> {
    override suspend fun emit(locale: String) {
        viewModel._uiState.value = viewModel.uiState.value.build(LanguageSetter(locale))
    }
}
