/*
 * Same shape as GenerateOTPResponse: mutable expiry and status strings defaulting to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

data class GenerateOTPVisitorResponse(
    var tokenExpiryTime: String = "",
    var status: String = ""
)
