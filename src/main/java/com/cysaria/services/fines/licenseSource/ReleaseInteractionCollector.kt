/*
 * Collects Interaction values from a flow, handling each one as it is emitted.
 */
package com.cysaria.services.fines.licenseSource

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

import kotlinx.coroutines.flow.FlowCollector

object ReleaseInteractionCollector : FlowCollector<Interaction> {
    /**
     * Runs once for each emitted interaction, in emission order.
     */
    override suspend fun emit(value: Interaction) {
           (value is PressInteraction.Release)
    }
}
