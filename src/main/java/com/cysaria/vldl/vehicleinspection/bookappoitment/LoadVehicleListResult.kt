/*
 * Stores the response's raw vehicle details in listVehicle; null data or a null list yields an
 * empty list rather than null.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse

internal class LoadVehicleListResult(
    private val networkResponse: NetworkResult<LoadVehicleResponse>
): (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.listVehicle =
            networkResponse.data?.vehicleDetailsList ?: emptyList()
    }
}
