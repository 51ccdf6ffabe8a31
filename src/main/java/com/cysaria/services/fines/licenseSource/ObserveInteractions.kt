/*
 * Feeds every interaction of an interaction source into ReleaseInteractionCollector.
 */
package com.cysaria.services.fines.licenseSource

import androidx.compose.foundation.interaction.MutableInteractionSource

private suspend fun observeInteractions(interactionSource: MutableInteractionSource) {
    // The interactions flow never completes, so this suspends until the coroutine is cancelled.
    interactionSource.interactions.collect(ReleaseInteractionCollector)
}
