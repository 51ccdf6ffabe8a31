/*
 * Opens the permit duration bottom sheet on request unless the shared state reports loading; it
 * ignores the screen passed in and always requests PermitDuration.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.runtime.State
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal class PermitDurationSheetOpener(
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val stateDelegate: State<PodTermsConditionState>,
) : (CommonBottomSheetScreen) -> Unit {
    override fun invoke(screen: CommonBottomSheetScreen) {
        // The sheet is not opened while the screen is loading.
        if (!stateDelegate.value.isLoading) {
            openSheet(CommonBottomSheetScreen.PermitDuration)
        }
    }
}
