/*
 * Opens a chosen payment-plans bottom sheet by recording it as current, then suspending while the
 * modal sheet is shown.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class SeasonalParkingOpenSheet(
    private val sheet: PaymentPlansBottomSheet,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<PaymentPlansBottomSheet>,
) {
    suspend operator fun invoke() {
        // Set before show() so the sheet opens with this content.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    }
}
