package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a fresh MutableState starting at false; separate calls do not share state.
 */
var ViolationSheetVisibleState: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
