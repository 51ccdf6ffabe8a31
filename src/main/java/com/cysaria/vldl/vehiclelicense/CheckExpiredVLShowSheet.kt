/*
 * State update that opens the violation bottom sheet with the sheet type given to the constructor.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class CheckExpiredVLShowSheet(private val bottomSheetType: BottomSheetType) :(RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        // Both fields are set on the same builder, so a single state emission carries the sheet
        // type and the visible flag together.
        builder.vldlBottomSheetType = bottomSheetType
        builder.showViolationSheet = true
        Log.e("showViolationSheet", builder.showViolationSheet.toString())

    }
}
