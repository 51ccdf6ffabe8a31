/*
 * Describes one shipping option, which saveSelectedShippingMethod stores in the screen state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

data class ShippingMethodCancelRegistrationModel(
	val id: String? = null,
	val shippingMethodTitle: String? = null,
	val shippingMethodDescription: String? = null,
	val reservedMonthPlate: Int = 0,
)
