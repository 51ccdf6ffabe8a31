/*
 * Closed set of sheets: an error with a message, or a picker with string values and an event key.
 */
package com.cysaria.parking.addVehicle.permit

sealed class PermitAddVehicleSheets{
    data class ErrorSheet(
        val message: String
    ) : PermitAddVehicleSheets()

    data class ItemPickerSheet(
        val listOfValue: List<String>,
        val eventKey: String
    ) : PermitAddVehicleSheets()
}
