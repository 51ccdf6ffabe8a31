/*
 * Writes each emitted String into trafficFileNumber of the view model's _uiState, keeping the
 * other fields through copy.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MyDocsMainViewModelTfnCollector(private val model: MyDocsMainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        return model._uiState.update { it.copy(
            trafficFileNumber = value
        ) }
    }
}
