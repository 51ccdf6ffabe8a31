/*
 * Sets the bottom sheet type on a ServiceState builder and flags the violation sheet to show.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

class BuildBottomSheetTypeAction(private val bottomSheetType: BottomSheetType) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.vldlBottomSheetType = bottomSheetType
        state.showViolationSheet = true
    }
}
