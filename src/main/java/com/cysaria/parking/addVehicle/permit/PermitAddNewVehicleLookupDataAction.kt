/*
 * Stores the lookup rows that the source and category actions filter for their options. A null
 * list leaves those option lists empty.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.parking.dao.parking.PermitAddVehicleLookupResponse

internal class PermitAddNewVehicleLookupDataAction(
    private val data: List<PermitAddVehicleLookupResponse>?
) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.lookUpResponse =
            data
    }
}
