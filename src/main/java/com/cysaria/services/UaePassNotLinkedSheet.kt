package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

/**
 * Shows the vldl bottom sheet asking the user to sign in with UAE Pass.
 */
data object UaePassNotLinkedSheet : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.vldlBottomSheetType = BottomSheetType.SignInWithUAEPass
        p1.showViolationSheet = true
    }
}
