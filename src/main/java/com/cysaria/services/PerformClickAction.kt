package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

/**
 * Represents a click action to perform based on the provided bottom sheet type.
 *
 * @param bottomSheetType The type of bottom sheet to display when the click action is performed.
 */
internal class PerformClickAction(
    private val bottomSheetType: BottomSheetType
) : (ServiceState.Builder) -> Unit {

    /**
     * Invokes the click action builder to configure the service state based on the provided bottom sheet type.
     *
     * @param build The service state builder.
     */
    override fun invoke(build: ServiceState.Builder) {
        // The sheet type is set together with the visibility flag so the sheet opens with the
        // chosen content.
        build.vldlBottomSheetType = bottomSheetType
        build.showViolationSheet = true
    }

}
