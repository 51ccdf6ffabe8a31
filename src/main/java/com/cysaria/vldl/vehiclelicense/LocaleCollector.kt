/*
 * Applies each emitted locale to the view model's UI state through a LocaleBuilder.
 */
package com.cysaria.vldl.vehiclelicense

import kotlinx.coroutines.flow.FlowCollector

class LocaleCollector(private val viewModel: MainRenewVehicleViewModel) : FlowCollector<String> {
    override suspend fun emit(locale: String) {
        // The cast throws ClassCastException if uiState holds another state type.
        viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceVehicleState).build(LocaleBuilder(locale))
    }
}
