package com.cysaria.vldl.managevehicle

/**
 * Sealed so a when over the sheet kinds can be exhaustive.
 */
sealed class ManageVehicleSheets() {
    // This sheet displays a custom error message
    data class ErrorSheet(val message: String) : ManageVehicleSheets()
}
