/*
 * Builds composable content for an AnimatedVisibilityScope that renders PurchasePlateComponent,
 * handing it the purchasePlates callback unchanged.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal fun PurchasePlateAnimatedContent(
    purchasePlates: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    PurchasePlateComponent(purchasePlates)
}
