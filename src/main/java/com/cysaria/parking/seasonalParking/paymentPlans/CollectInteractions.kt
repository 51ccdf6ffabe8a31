/*
 * Collects every interaction from the source and discards each one through
 * NoOpInteractionCollector.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.interaction.MutableInteractionSource

@Suppress("unused")
private suspend fun collectInteractions(interactionSource: MutableInteractionSource) {
    interactionSource.interactions.collect(NoOpInteractionCollector)
}
