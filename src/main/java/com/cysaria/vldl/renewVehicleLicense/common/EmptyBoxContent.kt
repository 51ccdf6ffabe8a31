package com.cysaria.vldl.renewVehicleLicense.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty composable content for a box scope.
private val emptyBoxContent: @Composable BoxScope.() -> Unit = {

}
