/*
 * Turns collected press interactions into clicks: only PressInteraction.Release fires the
 * callback, while Press and Cancel do nothing.
 */
package com.cysaria.common.components

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

/** Calls the latest click callback whenever a press is released. */
private class RtaOneTextFieldPressInteractionCollector(
  private val currentOnClick: State<() -> Unit>,
) : FlowCollector<Interaction> {
  override suspend fun emit(interaction: Interaction) {
    if (interaction is PressInteraction.Release) {
      // Read at emit time, so the newest callback runs.
      currentOnClick.value()
    }
  }
}
