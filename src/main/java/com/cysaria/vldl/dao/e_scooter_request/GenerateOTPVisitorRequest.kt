/*
 * OTP request payload where any field left unset defaults to an empty string.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class GenerateOTPVisitorRequest(
    val applicationRefNo: String ="",
    val mobileNo: String="",
    val email: String=""
)
