/*
 * Puts a successful allowed-vehicle-types response into the builder as both the full objects and a
 * list of their localized descriptions.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.network.NetworkResult

class VehicleTypeUpdate(private val networkResult: NetworkResult.Success<List<AllowedVehiclesType>>, private val listType: MutableList<String>) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            this.allowedVehiclesType = networkResult.data ?: emptyList()
            // A null description is added as an empty string, so each name keeps the same index as
            // its object. A null body adds nothing.
            networkResult.data?.forEach {
                listType.add(it.descriptionLocalized.orEmpty())
            }
            Log.e("listType",listType.toString())
            allowedVehiclesTypeString = listType
        }
    }
}
