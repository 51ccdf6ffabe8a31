/*
 * The two roles in a transfer; their names travel as strings in extras.
 */
package com.cysaria.vldl.changeVehicleOwnership.common

enum class UserType {
    BUYER,
    SELLER
}
