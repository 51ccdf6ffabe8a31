/*
 * Shows a centred progress spinner over the screen that fades in and out with the visibility
 * flags. By default the box fills its parent, and it can add a semi-transparent gray backdrop. The
 * caller's modifier is applied after the size and click blocker but before the backdrop.
 */
package com.cysaria.common.components.customloader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.semiTransparentGrayColor

@Composable
fun AppLoaderLayout(
    modifier: Modifier = Modifier,
    isSemiTransparent: Boolean = false,
    alignment: Alignment = Alignment.Center,
    showLoader: Boolean = false,
    isLoading: Boolean = false,
    isVisible: Boolean = false,
    isFullScreen: Boolean = true,
) {
    // Callers name the visibility flag showLoader, isLoading or isVisible; any one set shows it.
    AnimatedVisibility(
        visible = showLoader || isLoading || isVisible, enter = fadeIn(), exit = fadeOut()
    ) {
        // When isFullScreen is false, the box has no size of its own. It wraps the spinner plus
        // whatever size the caller's modifier sets, so touches are blocked only in that area.
        Box(
            // The empty click handler keeps touches from reaching content behind the loader
            modifier = (if (isFullScreen) Modifier.fillMaxSize() else Modifier)
                .noRippleClickable {}
                .then(modifier)
                .then(if (isSemiTransparent) Modifier.background(semiTransparentGrayColor) else Modifier),
            contentAlignment = alignment
        ) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center), color = color_171C8F
            )
        }
    }
}
