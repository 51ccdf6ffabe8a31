package com.cysaria.services

/**
 * Puts the state into loading and clears any previous API error before a chassis request.
 */
internal object ChassisLoadingStateBuilder : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        with(receiver = builder) {
            loader = true
            errorApi = null
            errorApiTitle = null
            renewVehicleBottomSheet = false
        }
    }
}
