package com.cysaria.vldl.vehicleregistration.registrationsteps.chooseplate

import androidx.compose.runtime.MutableState

internal suspend fun openBottomSheet(
    sheetType: ChoosePlateSheetType,
    currentBottomSheet: MutableState<ChoosePlateSheetType?>,
) {
    // Replaces any sheet already open; only one sheet type is tracked at once.
    currentBottomSheet.value = sheetType
}
