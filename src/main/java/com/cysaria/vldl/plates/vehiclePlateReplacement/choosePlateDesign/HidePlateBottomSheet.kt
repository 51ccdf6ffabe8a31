/*
 * Defines a lambda that takes a mutable boolean state and sets its value to false.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.choosePlateDesign

import androidx.compose.runtime.MutableState

private val HidePlateBottomSheet =
    {
            showPlateBottomSheetDelegate: MutableState<Boolean>,
    ->
    showPlateBottomSheetDelegate.value = false
}
