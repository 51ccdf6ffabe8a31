/*
 * Provides a singleton flow collector that accepts each interaction, discards it and returns
 * immediately.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.foundation.interaction.Interaction

import kotlinx.coroutines.flow.FlowCollector

internal object NoOpInteractionCollector : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) = Unit
}
