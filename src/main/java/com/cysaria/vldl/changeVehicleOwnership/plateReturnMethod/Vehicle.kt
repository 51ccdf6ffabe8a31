/*
 * Plain value holder for a vehicle's name, expiry, registration and certificate type.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod

data class Vehicle(
    val name: String,
    val expiryDate: String,
    val registrationNumber: String,
    val certificateType: String
)
