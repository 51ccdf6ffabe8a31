/*
 * Holds a vehicle list and a nullable count; the count is set separately from the list size.
 */
package com.cysaria.vldl.dao.vehicleinspection

data class LoadVehicleResponse(
    val vehicleDetailsList: List<VehicleDetails> = emptyList(),
    val totalVehiclesCount: Int? = 0
)
