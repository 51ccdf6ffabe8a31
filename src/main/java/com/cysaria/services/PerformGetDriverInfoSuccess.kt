package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

/**
 * Represents a state update to perform when driver information is successfully obtained.
 *
 * @param bottomSheetType The type of bottom sheet to display when the action is performed.
 */
internal class PerformGetDriverInfoSuccess(
    private val bottomSheetType: BottomSheetType
) : (ServiceState.Builder) -> Unit {

    /**
     * Invokes the action to update the service state based on the provided bottom sheet type.
     *
     * @param build The service state builder.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Same state change as a click action: the chosen sheet type is stored and the violation
        // sheet is shown.
        build.vldlBottomSheetType = bottomSheetType
        build.showViolationSheet = true
    }

}
