/*
 * Holds five identical composable lambdas, each drawing the shared error icon. They are typed as
 * extensions of AnimatedVisibilityScope, so they can only be invoked where that scope is the
 * receiver.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R

/**
 * As an object, it is created once, and each val keeps the same lambda instance on every access.
 */
object ComposableSingletonsPlateComponents {
    /**
     * A tint of Color.Unspecified makes Icon draw the drawable's own colours instead of tinting it
     * with the current content colour.
     */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "error",
            tint = Color.Unspecified
        )
    }
    /**
     * Same body as lambda-1.
     */
    internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "error",
            tint = Color.Unspecified
        )
    }
    /**
     * Same body as lambda-1.
     */
    internal val `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "error",
            tint = Color.Unspecified
        )
    }
    /**
     * Same body as lambda-1.
     */
    internal val `lambda-4`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error),
            contentDescription = "error",
            tint = Color.Unspecified
        )
    }
    /**
     * Same body as lambda-1.
     */
    internal val `lambda-5`: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_error),
                contentDescription = "error",
                tint = Color.Unspecified
            )
        }
}
