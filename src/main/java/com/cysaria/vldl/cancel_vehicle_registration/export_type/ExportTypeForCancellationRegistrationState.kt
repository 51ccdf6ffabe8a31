/*
 * Holds the export-type screen's view state: a loading flag, error-sheet visibility, an error
 * message and the chosen export method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

data class ExportTypeForCancellationRegistrationState(

    val loader: Boolean = false,
    var isRemoteErrorSheetVisible: Boolean? = null,
    val errorMsg: String = "",

    val selectedExportMethod: ShippingMethodCancelRegistrationModel? = null,

) {
    /**
     * Set once when the instance is built; a copy() with a new method recomputes it.
     */
    val isValidate: Boolean = selectedExportMethod != null
}
