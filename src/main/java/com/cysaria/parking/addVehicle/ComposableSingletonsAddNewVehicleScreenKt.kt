/*
 * Holds two composable lambdas as object fields, so callers reuse the same instances rather than
 * building new ones.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.cysaria.common.ui.theme.color_171C8F

/**
 * Shared composable lambdas used by the add-new-vehicle screen.
 */
object `ComposableSingletons$AddNewVehicleScreenKt` {
    /**
     * The ColumnScope receiver lets it fill a column-shaped content slot.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = 
        {
            ShowInfoBottomSheet()
        }

    /**
     * The AnimatedVisibilityScope receiver makes it usable as AnimatedVisibility content.
     */
    internal val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = 
        {
            CircularProgressIndicator(color = color_171C8F)
        }

}
