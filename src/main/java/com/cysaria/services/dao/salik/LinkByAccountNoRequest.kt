/*
 * Holds what is sent to link an account by its id, confirmed with an OTP.
 */
package com.cysaria.services.dao.salik

/**
 * The mobile fields default to empty strings, but the OTP fields default to null.
 */
data class LinkByAccountNoRequest(
    var accountId: String? = "",
    var salikDefaultMobileCountryCode: String? = "",
    var salikDefaultMobileNumber: String? = "",
    var otpGuid: String? = null,
    var otpCode: String? = null
)
