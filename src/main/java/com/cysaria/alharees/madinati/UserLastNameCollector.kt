/*
 * A flow collector that overwrites the view model's `userLastName` with each emitted string, so
 * the latest emission wins.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.FlowCollector

internal class UserLastNameCollector(
    private val viewModel: MadinatiMainScreenViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.userLastName = value
    }
}
