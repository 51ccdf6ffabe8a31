/*
 * Each call creates a new, independent mutable Compose Boolean state, initially false.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.mutableStateOf

val IsErrorSheetVisibleState = { mutableStateOf(value = false) }
