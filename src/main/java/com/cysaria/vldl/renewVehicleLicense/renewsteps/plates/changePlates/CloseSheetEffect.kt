package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.MutableState

/**
 * Shares the same MutableState as OpenSheetEffect; whichever runs last decides which sheet is
 * visible.
 */
internal class CloseSheetEffect(
    private val currentBottomSheet: MutableState<ChangePlateSheetType?>,
) {

    // clearing the current sheet hides the bottom sheet
    suspend operator fun invoke() {
        currentBottomSheet.value = null
    }
}
