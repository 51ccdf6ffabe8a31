/*
 * Opens the permit type bottom sheet, always passing PermitType whatever screen the caller
 * supplies.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class PermitTypeSheetOpener(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val stateDelegate: State<PodTermsConditionState>,
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // A tap made while the state reports loading is dropped, not queued.
        if (!stateDelegate.value.isLoading) {
            openSheet(CommonBottomSheetScreen.PermitType)
        }
    }
}
