/*
 * Animates the given scroll state back to offset zero and suspends until the animation finishes.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.foundation.ScrollState

private suspend fun saveUpdatesScrollToTop(
    scrollState: ScrollState,
) = scrollState.animateScrollTo(0)
