/*
 * Builder step that stores the allowed vehicle types from a network result and a parallel list of
 * their localized descriptions, in the same order.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.network.NetworkResult

internal class SetAllowedVehiclesState(
    private val networkResponse: NetworkResult<List<AllowedVehiclesType>>,
    private val listType: MutableList<String>
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // A null payload gives an empty list, and a null description becomes an empty string,
        // which keeps both lists the same length.
        builder.allowedVehiclesType = networkResponse.data ?: emptyList()

        // Populate the list with allowed vehicle descriptions
        networkResponse.data?.forEach { vehicle ->
            listType.add(vehicle.descriptionLocalized ?: "")
        }

        Log.e("listType", listType.toString())
        builder.allowedVehiclesTypeString = listType
    }
}
