/*
 * Records which EmiratesIdTermsConditionSheet to display in the shared state, then suspends while
 * the modal sheet animates open; callers need a coroutine scope.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

private suspend fun TermsConditionForSomeOneElseScreenOpenSheet(
    sheet: EmiratesIdTermsConditionSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<EmiratesIdTermsConditionSheet?>,
) {
    // Remember which sheet to render before revealing it
    currentBottomSheet.value = sheet
    // Returns only after the show animation completes, so awaiting callers see the sheet fully
    // open.
    bottomSheetState.show()
}
