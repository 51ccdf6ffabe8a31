/*
 * Suspending helper that emits WitnessData.items into the view model's witness list flow.
 */
package com.cysaria.alharees

import com.cysaria.alharees.data.WitnessData

internal class EmitWitnessItems(private val viewModel: AlHareesViewModel) {
    suspend fun emitItems() {
        viewModel.witnessList.emit(
            WitnessData.items
        )
    }
}
