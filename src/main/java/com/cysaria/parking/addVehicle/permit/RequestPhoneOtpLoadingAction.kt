/*
 * Sets isLoading to true, the state that RequestPhoneOtpDoneAction later clears.
 */
package com.cysaria.parking.addVehicle.permit

internal object RequestPhoneOtpLoadingAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.isLoading = true
    }
}
