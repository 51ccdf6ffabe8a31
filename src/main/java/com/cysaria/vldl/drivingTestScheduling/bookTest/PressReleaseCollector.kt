/*
 * Turns a flow of Compose interaction events into click callbacks, calling onClick once per
 * completed press.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

private class PressReleaseCollector(
    private val onClick: () -> Unit,
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Press and Cancel events fall through, so a cancelled press never triggers onClick.
        if (interaction is PressInteraction.Release) {
            onClick()
        }
    }
}
