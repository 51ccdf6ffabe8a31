/*
 * Builder step that opens the shared bottom sheet with the sign-in-with-UAE-Pass type, a
 * fixed-type form of CheckPlateServiceAccessSheet.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

data object UaePassNotLinkedSheet : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.vldlBottomSheetType = BottomSheetType.SignInWithUAEPass
        builder.showViolationSheet = true
    }
}
