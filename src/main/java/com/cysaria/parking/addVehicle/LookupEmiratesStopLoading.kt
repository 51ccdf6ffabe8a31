/*
 * Builder update that sets isLoading to false before the emirates result is handled.
 */
package com.cysaria.parking.addVehicle

internal object LookupEmiratesStopLoading : Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.isLoading = false
    }
}
