/*
 * Registration permission result, defaulting to not allowed with a default visa state.
 */
package com.cysaria.common.dao.vldl

data class VehicleRegistrationAllowed(
    val allowedToRegister: Boolean = false,
    val visaState: RegistrationVisaState? = RegistrationVisaState()
)
