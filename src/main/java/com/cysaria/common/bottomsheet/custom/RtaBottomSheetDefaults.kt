package com.cysaria.common.bottomsheet.custom

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.RtaOneTheme

object RtaBottomSheetDefaults {

    @Composable
    fun colors(): RtaBottomSheetColors {
        // Builds the colours from the current theme and reuses the cached instance while they match,
        // so theme or scheme changes are picked up.
        val current = RtaBottomSheetColors(
                containerColor = RtaOneTheme.colors.background,
                contentColor = RtaOneTheme.colors.onBackground,
                scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
                dragHandleColor = RtaOneTheme.colors.bottomSheetDragHandleColor
            )
        return defaultRtaBottomSheetColorsCached?.takeIf { it == current }
            ?: current.also {
                defaultRtaBottomSheetColorsCached = it
            }
    }

    @Composable
    fun colorsTransparentBackground(): RtaBottomSheetColors {
        // Reuses the cached defaults and only replaces the container with transparent; other
        // colours stay shared.
        return colors().copy(
            containerColor = Color.Transparent
        )
    }

    /**
     * Plain field, not Compose state; writes do not trigger recomposition.
     */
    private var defaultRtaBottomSheetColorsCached: RtaBottomSheetColors? = null
}
