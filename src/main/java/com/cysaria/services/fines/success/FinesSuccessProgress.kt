/*
 * Provides a progress spinner in a theme colour for use inside animated visibility content.
 */
package com.cysaria.services.fines.success

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.cysaria.common.ui.theme.color_171C8F

/**
 * The AnimatedVisibilityScope receiver means this can be called only within such a scope.
 */
val finesSuccessProgress: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(color = color_171C8F)
}
