package com.cysaria.transaction_history.otherTabs.filter

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

// Triggers onClick once a press on the observed interaction source is released.
internal class PressReleaseCollector(private val onClick: () -> Unit) : FlowCollector<Interaction> {

    override suspend fun emit(interaction: Interaction) {
        // Only a release fires onClick, so a press that ends in PressInteraction.Cancel, such as a
        // drag away, never counts as a click.
        if (interaction is PressInteraction.Release) {
            onClick()
        }
    }
}
