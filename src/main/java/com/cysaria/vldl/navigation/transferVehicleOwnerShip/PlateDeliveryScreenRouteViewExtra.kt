/*
 * Passes a nullable delivery category and user type to plate delivery.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

data class PlateDeliveryScreenRouteViewExtra(
    val deliveryCategory:String?,
    val userType:String?
)
