/*
 * Each call creates a new observable Compose Boolean state that starts at false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal fun openEmirateSheetState(): MutableState<Boolean> = mutableStateOf(false)
