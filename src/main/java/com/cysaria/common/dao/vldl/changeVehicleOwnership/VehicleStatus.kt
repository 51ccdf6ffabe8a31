/*
 * Lists the two states a vehicle can be in: licensed or unlicensed.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

enum class VehicleStatus {
    LICENSED,
    UNLICENSED
}
