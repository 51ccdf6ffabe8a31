/*
 * Merges several doc-type state flows into one stream of pairs. Each pair is recomputed from the
 * latest states whenever any source flow emits.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.ErrorEntity
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits the error of the first failed doc type and whether every doc type is empty.
internal class ErrorAndEmptyFlow(
    private vararg val flows: Flow<MyDocsTypeUiState<*>>
) : Flow<Pair<ErrorEntity?, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<ErrorEntity?, Boolean>>) {
        // combine waits until every source has emitted once, then recomputes the pair on each
        // later emission from any source.
        combine(*flows) { states ->
            val firstError = states
                .filterIsInstance<MyDocsTypeUiState.Error<*>>()
                .firstOrNull()
                ?.errorEntity
            // Any Error or other non-Empty state makes this false; e.g. states Empty, Error, Empty
            // yield (that error, false).
            val allEmpty = states.all { state ->
                state is MyDocsTypeUiState.Empty<*>
            }
            firstError to allEmpty
        }.collect(collector)
    }
}
