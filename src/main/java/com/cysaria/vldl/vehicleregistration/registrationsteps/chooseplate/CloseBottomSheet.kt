/*
 * Hides any open sheet by setting the shared sheet state to null; it only makes that assignment.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.MutableState

internal suspend fun closeBottomSheet(currentBottomSheet: MutableState<ChoosePlateSheetType?>) {
    currentBottomSheet.value = null
}
