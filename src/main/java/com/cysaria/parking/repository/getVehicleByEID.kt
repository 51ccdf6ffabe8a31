/*
 * Passes the EID unchanged to parkingServices.getVehiclesByEID and returns its result.
 */
package com.cysaria.parking.repository

internal suspend fun ParkingRepository.getVehicleByEID(eid: String) = parkingServices.getVehiclesByEID(eid)
