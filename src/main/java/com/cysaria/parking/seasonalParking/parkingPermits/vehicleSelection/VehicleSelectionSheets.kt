/*
 * Lists the bottom sheets the vehicle selection screen can show.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

sealed class VehicleSelectionSheets {
    object ErrorSheet : VehicleSelectionSheets()
}
