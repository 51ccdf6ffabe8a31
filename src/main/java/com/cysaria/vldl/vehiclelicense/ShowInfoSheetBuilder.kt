package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

/**
 * Reuses the violation sheet flag to show the Info bottom sheet.
 */
object ShowInfoSheetBuilder : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(p1: RenewReplaceVehicleState.Builder) {
        p1.showViolationSheet = true
        p1.vldlBottomSheetType = BottomSheetType.Info
    }
}
