/*
 * Builder update that sets isLoading to false before the plate codes result is handled.
 */
package com.cysaria.parking.addVehicle

internal object EmirateCategoryCodesStopLoading : Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.isLoading = false
    }
}
