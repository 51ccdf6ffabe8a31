/*
 * Delegates marking a vehicle favourite to parkingServices, returning its result as is.
 */
package com.cysaria.parking.repository

internal suspend fun ParkingRepository.markFavouriteVehicle(vehicleName: String) = parkingServices.markFavouriteVehicle(vehicleName)
