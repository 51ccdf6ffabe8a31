/*
 * Applies each emitted pair: the error goes to updateErrorState, flagged true only when it is
 * non-null, and the Boolean sets isEmpty on the screen state.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.ErrorEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ErrorStateCollector(private val model: MyDocsMainViewModel) : FlowCollector<Pair<ErrorEntity?, Boolean>> {

    override suspend fun emit(value: Pair<ErrorEntity?, Boolean>) {
        val (errorEntity, showEmptyScreen) = value
        model.updateErrorState(errorEntity, errorEntity != null)
        model._uiState.update { it.copy(
            isEmpty = showEmptyScreen
        ) }
    }
}
