/*
 * Sets isLoading to false. RequestPhoneOtpCollector applies it first on each emitted result.
 */
package com.cysaria.parking.addVehicle.permit

internal object RequestPhoneOtpDoneAction : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.isLoading = false
    }
}
