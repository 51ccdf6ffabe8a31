/*
 * Distinguishes whether the user or another person drives the vehicle.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class DrivingType {
    MY_SELF,
    ANOTHER_PERSON
}
