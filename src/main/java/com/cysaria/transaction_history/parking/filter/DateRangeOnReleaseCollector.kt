/*
 * Collects a flow of Compose interactions and calls onClick for each press release, ignoring
 * presses, cancels and every other interaction type.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

private class DateRangeOnReleaseCollector(
    private val onClick: () -> Unit
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        when (interaction) {
            is PressInteraction.Release -> onClick()
        }
    }
}
