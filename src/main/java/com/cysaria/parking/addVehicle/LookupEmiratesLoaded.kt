/*
 * Builder update that replaces the emirates list with the fetched one, changing no selection
 * fields.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.parking.dao.parking.EmirateLookUpResponse

internal class LookupEmiratesLoaded(private val list: List<EmirateLookUpResponse>) :
    Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.emiratesList = list
    }
}
