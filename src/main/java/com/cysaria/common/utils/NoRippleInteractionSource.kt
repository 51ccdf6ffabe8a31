/*
 * Interaction source that drops every interaction, so Compose components observing it never see
 * press, hover or focus states and show no indication.
 */
package com.cysaria.common.utils

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
        // no Ops

    }

    override fun tryEmit(interaction: Interaction): Boolean {
        // Reporting success means callers treat the interaction as delivered, though it is
        // discarded.
        return true
    }
 }
