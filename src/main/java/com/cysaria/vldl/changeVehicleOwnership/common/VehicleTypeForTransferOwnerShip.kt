/*
 * Enumerates the two vehicle categories, licensed and unlicensed, for ownership transfer.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

enum class VehicleTypeForTransferOwnerShip {
    LICENSED,
    UNLICENSED
}
