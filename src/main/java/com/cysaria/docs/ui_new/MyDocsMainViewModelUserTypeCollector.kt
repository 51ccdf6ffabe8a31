/*
 * Writes each emitted Boolean into isUserLoggedIn of the view model's _uiState, keeping the other
 * fields through copy.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MyDocsMainViewModelUserTypeCollector(private val model: MyDocsMainViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        return model._uiState.update { it.copy(
            isUserLoggedIn = value
        ) }
    }
}
