/*
 * Builds one fixed Vehicle at file load and returns that same instance on every call.
 */
package com.cysaria.services.dao.salik.activateTag

private val dummyVehicle = Vehicle(
    "1234567890ABCDEF",
    "Dubai",
    "Blue",
    1,
    "A12345",
    12345,
    "Car",
    1,
    "Sedan",
    "Silver",
    "UAE",
    1,
    "Toyota Camry 2023",
    "ABC123XYZ",
    1
)

fun getDummyVehicle(): Vehicle {
    return dummyVehicle
}
