/*
 * Opens the violation bottom sheet with the Info type, using the same showViolationSheet flag as
 * the violation sheet.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

object ShowInfoSheet: (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            showViolationSheet = true
            vldlBottomSheetType = BottomSheetType.Info
        }
    }

}
