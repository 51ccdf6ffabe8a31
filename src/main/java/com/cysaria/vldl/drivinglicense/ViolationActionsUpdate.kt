/*
 * Opens the violation bottom sheet with a type the caller chooses; ShowInfoSheet does the same
 * with the type fixed to Info.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class ViolationActionsUpdate(private val bottomSheetType:BottomSheetType):(RenewReplaceDriverState.Builder)->Unit {

    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            vldlBottomSheetType = bottomSheetType
            showViolationSheet = true
        }
    }

}
