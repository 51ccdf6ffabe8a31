/*
 * Builder update that sets isLoading to false, the counterpart of the start-loading update.
 */
package com.cysaria.parking.addVehicle

internal object AddNewVehicleStopLoading : Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.isLoading = false
    }
}
