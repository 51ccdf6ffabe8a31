/*
 * A flow collector that overwrites the view model's `userName` with each emitted string, so the
 * latest value wins.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.FlowCollector

internal class UserNameCollector(
    private val viewModel: MadinatiMainScreenViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.userName = value
    }
}
