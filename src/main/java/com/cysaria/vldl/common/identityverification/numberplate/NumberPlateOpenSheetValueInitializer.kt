/*
 * Creates a new Compose mutable Boolean state, starting at false, for the sheet-open flag.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import androidx.compose.runtime.mutableStateOf

internal fun numberPlateOpenSheetValueInitializer() = mutableStateOf(false)
