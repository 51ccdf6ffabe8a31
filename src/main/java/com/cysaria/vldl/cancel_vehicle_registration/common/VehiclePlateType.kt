/*
 * Two plate outcomes on cancellation: keep it reserved or return it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

enum class VehiclePlateType {
    RESERVE,
    RETURN_TO_RTA
}
