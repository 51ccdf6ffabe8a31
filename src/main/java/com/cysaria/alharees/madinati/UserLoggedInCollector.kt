/*
 * Collects login flags and, for each one, rebuilds the model's current uiState through
 * UserStatusBuilder and stores the result in _uiState.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.FlowCollector

class UserLoggedInCollector(private val model: MadinatiMainScreenViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model._uiState.value = model.uiState.value.build(
            UserStatusBuilder(
                value
            )
        )
    }
}
