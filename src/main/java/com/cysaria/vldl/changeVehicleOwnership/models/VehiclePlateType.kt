/*
 * Enum with two constants, RESERVE and RETURN_TO_RTA, nothing more.
 */
package com.cysaria.vldl.changeVehicleOwnership.models

enum class VehiclePlateType{
    RESERVE,
    RETURN_TO_RTA;
}
