package com.cysaria.common.bottomsheet.custom

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.RtaOneTheme

object RtaBottomSheetDefaults {

    @Composable
    fun colors(): RtaBottomSheetColors {
        // First call builds the colours and caches them for the process, so later theme or scheme
        // changes are never picked up.
        return defaultRtaBottomSheetColorsCached
            ?: RtaBottomSheetColors(
                containerColor = RtaOneTheme.colors.background,
                contentColor = RtaOneTheme.colors.onBackground,
                scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
                dragHandleColor = RtaOneTheme.colors.bottomSheetDragHandleColor
            ).also {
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
