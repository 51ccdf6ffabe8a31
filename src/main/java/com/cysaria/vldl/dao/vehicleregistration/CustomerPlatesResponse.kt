/*
 * Pairs the registration applications, which default to an empty list, with the viewBuyPlateOption
 * flag.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class CustomerPlatesResponse(
    val applications: List<VehicleRegistrationApplication> = ArrayList(),
    val viewBuyPlateOption: Boolean
)
