package com.cysaria.services

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom implementation of the FlowCollector that updates the ViewModel's locale state.
 *
 * This collector listens for changes to the current locale and updates the UI state accordingly.
 *
 * @param viewModel The ServicesViewModel instance to update.
 */
internal class SetControllerFlowCollector(private val viewModel: ServicesViewModel) :
    FlowCollector<String> {
    /**
     * Handles a new locale value and updates the ViewModel's state.
     *
     * @param value The new locale.
     */
    override suspend fun emit(value: String) {
        // Update the locale in the ViewModel's state
        viewModel._uiState.value = viewModel.uiState.value.build(SetControllerLocale(value))
    }
}
