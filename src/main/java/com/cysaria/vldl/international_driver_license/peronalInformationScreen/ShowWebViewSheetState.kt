package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call makes a new, separate MutableState starting at false, so separate calls never share
 * visibility.
 */
var ShowWebViewSheetState: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
