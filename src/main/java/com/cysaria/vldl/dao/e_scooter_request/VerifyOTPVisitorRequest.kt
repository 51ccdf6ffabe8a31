/*
 * Mutable holder for a history id plus mobile and token; only the id lacks a default.
 */
package com.cysaria.vldl.dao.e_scooter_request

data class VerifyOTPVisitorRequest(
    var trpHistoryId: Int,
    var mobile: String = "",
    var otpToken: String = ""
)
