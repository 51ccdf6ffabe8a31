package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType

/**
 * Represents a click action for handling click events related to International Driver's License.
 *
 * This object implements the `(ServiceState.Builder) -> Unit` interface to provide a handler for click actions.
 *
 * It applies a specific behavior for click events when dealing with International Driver's License.
 *
 * @see BottomSheetType.InternationDiverLicense
 */
internal object PerformClickActionInternationalDiverLicense : (ServiceState.Builder) -> Unit {

    /**
     * Invokes the click action for International Driver's License.
     *
     * @param build The service state builder.
     */
    override fun invoke(build: ServiceState.Builder) {
        // Only the sheet type changes here; unlike the other click actions, the violation sheet
        // flag is left as it is.
        build.vldlBottomSheetType = BottomSheetType.InternationDiverLicense
    }

}
