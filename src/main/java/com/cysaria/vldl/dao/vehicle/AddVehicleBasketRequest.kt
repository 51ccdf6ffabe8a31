/*
 * Carries the chassis number used to add a vehicle to a basket.
 */
package com.cysaria.vldl.dao.vehicle

data class AddVehicleBasketRequest(

    var chassisNumber: String
)
