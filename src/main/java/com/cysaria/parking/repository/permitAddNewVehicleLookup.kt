/*
 * Fetches the permit add-vehicle lookup from parkingServices with no arguments or processing.
 */
package com.cysaria.parking.repository

internal suspend fun ParkingRepository.permitAddNewVehicleLookup() = parkingServices.permitAddNewVehicleLookup()
