/*
 * Applied to a builder, this update stores the given violation sheet type and sets
 * showViolationSheet to true, the same fields that ElectricScooterSheetUpdate writes.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class ViolationSheetTypeUpdate(private val violationBottomSheetType: BottomSheetType) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.vldlBottomSheetType = violationBottomSheetType
        state.showViolationSheet = true
    }
}
