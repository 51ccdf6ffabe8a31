/*
 * Builder step that shows the shared bottom sheet through the showViolationSheet flag, with
 * whatever sheet type the caller passed in.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class CheckPlateServiceAccessSheet(
    private val bottomSheetType: BottomSheetType
) : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.vldlBottomSheetType = bottomSheetType
        builder.showViolationSheet = true
    }
}
