/*
 * Two constants, VehiclePlate and AccountNumber, used as the Salik type.
 */
package com.cysaria.navigation.dao

enum class SalikType {
    VehiclePlate, AccountNumber
}
