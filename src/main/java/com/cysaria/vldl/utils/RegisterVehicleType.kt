/*
 * Lists five vehicle registration kinds as plain constants with no extra data.
 */
package com.cysaria.vldl.utils

enum class RegisterVehicleType {
    LOAD,
    REGISTER,
    NONDUBAI,
    OTHEREMIRATE,
    GUEST_DUBAI
}
