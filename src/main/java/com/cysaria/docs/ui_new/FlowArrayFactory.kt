package com.cysaria.docs.ui_new

import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import kotlinx.coroutines.flow.Flow

// Creates the array that holds the latest value of each combined flow.
class FlowArrayFactory(private val flows: Array<out Flow<*>>) : Function0<Array<MyDocsTypeUiState<*>?>> {
    /**
     * Every slot starts null until its flow emits.
     */
    override fun invoke(): Array<MyDocsTypeUiState<*>?> {
        return arrayOfNulls<MyDocsTypeUiState<*>>(flows.size)
    }
}
