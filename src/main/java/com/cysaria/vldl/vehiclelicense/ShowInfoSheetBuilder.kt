/*
 * Opens the bottom sheet as the Info type by setting the violation sheet flag and the sheet type
 * together.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

object ShowInfoSheetBuilder : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.showViolationSheet = true
        builder.vldlBottomSheetType = BottomSheetType.Info
    }
}
