/*
 * A flow collector that writes each emitted string to the view model's `contactNumber`, so the
 * latest emission always wins.
 */
package com.cysaria.alharees.madinati

import kotlinx.coroutines.flow.FlowCollector

internal class ContactNumberCollector(
    private val viewModel: MadinatiMainScreenViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.contactNumber = value
    }
}
