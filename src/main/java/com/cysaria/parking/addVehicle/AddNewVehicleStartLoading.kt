/*
 * Builder update that sets isLoading to true when applied through the state's build.
 */
package com.cysaria.parking.addVehicle

internal object AddNewVehicleStartLoading : Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.isLoading = true
    }
}
