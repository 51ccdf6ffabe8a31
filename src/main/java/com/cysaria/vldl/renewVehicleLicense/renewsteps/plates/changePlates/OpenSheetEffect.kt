/*
 * Invoking it stores the sheet type fixed at construction in the shared sheet state;
 * CloseSheetEffect clears that same state to null.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.MutableState

internal class OpenSheetEffect(
    private val sheet: ChangePlateSheetType,
    private val currentBottomSheet: MutableState<ChangePlateSheetType?>,
) {

    suspend operator fun invoke() {
        currentBottomSheet.value = sheet
    }
}
