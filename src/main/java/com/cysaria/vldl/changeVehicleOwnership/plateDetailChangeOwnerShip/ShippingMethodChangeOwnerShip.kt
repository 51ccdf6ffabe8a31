/*
 * Describes one selectable plate option; reservedMonthPlate is 0 when not given.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

data class ShippingMethodChangeOwnerShip(
    val id: String? = null,
    val shippingMethodTitle: String? = null,
    val shippingMethodDescription: String? = null,
    val reservedMonthPlate: Int = 0
)
