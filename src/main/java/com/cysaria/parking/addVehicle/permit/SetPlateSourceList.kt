/*
 * Replaces plateSourceList on the builder with the given list, overwriting any previous list
 * rather than merging into it.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.dao.GetFinePlateSource

internal class SetPlateSourceList(private val data: List<GetFinePlateSource>) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.plateSourceList = data
    }

}
