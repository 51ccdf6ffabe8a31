/*
 * Each call creates a new, independent mutable Compose state starting at false.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.mutableStateOf

val InfoSheetOpenState = { mutableStateOf(value = false) }
