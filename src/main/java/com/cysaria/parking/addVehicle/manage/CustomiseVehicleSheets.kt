/*
 * Sealed set of sheet kinds, with one error sheet carrying its message.
 */
package com.cysaria.parking.addVehicle.manage

sealed class CustomiseVehicleSheets{
    data class ErrorSheet(val message:String):CustomiseVehicleSheets()
}
