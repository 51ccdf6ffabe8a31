/*
 * Draws one service's card as the body of an AnimatedVisibility block. The card's events go to the
 * view model, and its de-link click sets the shared visibility flag to true.
 */
package com.cysaria.services.delink

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.cysaria.services.data.DeLinkService

internal class ServiceCardContent(
    private val service: DeLinkService,
    private val viewModel: DeLinkAccountViewModel,
    private val visible: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The click handler is kept across recompositions as long as the state holder stays the same
        val onDelinkClick = remember(visible) { ShowVisible(visible) }
        // Unlike the remembered click handler, this event handler wrapper is built anew on every
        // recomposition.
        ServiceCard(
            service,
            HandleStateEventsReference(viewModel),
            onDelinkClick
        )
    }
}
