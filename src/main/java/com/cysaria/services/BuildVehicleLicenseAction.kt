/*
 * Puts the first vehicle license into a ServiceState builder; an empty list makes first() throw.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.VehicleLicenseResponse

class BuildVehicleLicenseAction(private val response: List<VehicleLicenseResponse>) : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.vehicleLicenseResponse = response.first()
    }
}
