/*
 * A content slot that takes PaddingValues as its parameter and draws NotEligibleView as its whole
 * content.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal val UserAreNotEligibleForPermitViewLambda2: @Composable (PaddingValues) -> Unit = {
    NotEligibleView()
}
