/*
 * Defines a closed set of sheet variants, each carrying only the strings or flags it displays or
 * acts on.
 */
package com.cysaria.parking.addVehicle.manage

sealed class ManageVehicleSheets {
    data class DeleteSheetConfirmation(val nickName : String, val plateInfo : String) : ManageVehicleSheets()
    data class SuccessFullDeleteVehicle(val plateInfo:String) : ManageVehicleSheets()
    data class ErrorSheet(val message : String) : ManageVehicleSheets()
    /**
     * showAutoPaymentStatus defaults to null, so callers may pass only the flag.
     */
    data class ShowAutoEnableSheetConfirmation(
        val isEnable: Boolean,
        val showAutoPaymentStatus: AutoPayEnableSheetData? = null
    ) : ManageVehicleSheets()
}
