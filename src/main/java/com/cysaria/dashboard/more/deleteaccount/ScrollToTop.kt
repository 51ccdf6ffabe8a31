package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.foundation.ScrollState

/**
 * Scrolls to the top of the content.
 *
 * Animates the scroll position to the top of the content.
 *
 */
private suspend fun ScrollState.scrollToTop() {
    // Suspends until the animation finishes, so call it from a coroutine such as LaunchedEffect.
    animateScrollTo(0)
}
