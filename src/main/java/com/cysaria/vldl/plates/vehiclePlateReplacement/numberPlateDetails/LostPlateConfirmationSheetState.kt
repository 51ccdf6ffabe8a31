package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 Initial visibility state of the lost plate confirmation sheet; hidden by default.
 @suppress
 */
private object LostPlateConfirmationSheetState: Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state starting at false, so the sheet stays closed until set.
     */
    override fun invoke() = mutableStateOf(false)
}
