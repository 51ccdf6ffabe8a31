/*
 * Holds token expiry time and status as mutable strings defaulting to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

data class GenerateOTPResponse(
    var tokenExpiryTime: String = "",
    var status: String = ""
)
