/*
 * Holds a vehicle's display details, with every field, even expiryDate, kept as a String.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

data class Vehicle(
    val name: String,
    val expiryDate: String,
    val registrationNumber: String,
    val certificateType: String
)
