/*
 * A builder action that stores its bottom sheet type and turns on showViolationSheet in the same
 * state update.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

internal class ShowTfnSheetIfNotLinkedOrProceedAction(
     val bottomSheetType: BottomSheetType
) : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.apply {
            vldlBottomSheetType = bottomSheetType
            showViolationSheet = true
        }
    }
}
