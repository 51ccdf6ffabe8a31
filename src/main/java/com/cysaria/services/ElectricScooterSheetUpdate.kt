/*
 * Applied to a ServiceState.Builder, this update stores the given bottom sheet type and sets
 * showViolationSheet to true.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class ElectricScooterSheetUpdate(private val bottomSheetType: BottomSheetType) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.vldlBottomSheetType = bottomSheetType
        state.showViolationSheet = true
    }
}
