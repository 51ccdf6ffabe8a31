/*
 * Creates a new Compose mutable Boolean state, starting at false, for the violation vehicle
 * sheet's visibility.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import androidx.compose.runtime.mutableStateOf

internal fun violationVehicleSheetVisibleInitializer() = mutableStateOf(false)
