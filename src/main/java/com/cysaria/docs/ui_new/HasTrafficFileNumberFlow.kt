/*
 * Maps each screen state to whether its traffic file number is set, emitting true only for a
 * non-null, non-empty string.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasTrafficFileNumberFlow(
    private val source: Flow<MyDocScreenUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.trafficFileNumber.isNullOrEmpty().not()) }
    }
}
