/*
 * Collects an interaction flow and calls onClick only when a press is released. Press starts and
 * cancelled presses emit other interaction types, so they never trigger it.
 */
package com.cysaria.services.salik.filter

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

private class ReleaseInteractionCollector(val onClick: () -> Unit) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        if (value is PressInteraction.Release) {
            onClick()
        }

    }

}
