/*
 * Projects each screen state to its isUserLoggedIn flag and re-emits every value, repeats
 * included, since nothing filters out duplicates.
 */
package com.cysaria.docs.ui_new

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserLoggedInFlow(
    private val source: Flow<MyDocScreenUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.isUserLoggedIn) }
    }
}
