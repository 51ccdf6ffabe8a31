/*
 * Builder update that sets isLoading to false before the categories result is handled.
 */
package com.cysaria.parking.addVehicle

internal object EmirateCategoriesStopLoading : Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.isLoading = false
    }
}
