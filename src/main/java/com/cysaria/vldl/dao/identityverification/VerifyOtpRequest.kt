/*
 * Request body for OTP verification, carrying one mutable token string that defaults to null.
 */
package com.cysaria.vldl.dao.identityverification

data class VerifyOtpRequest(
    var token: String? = null
)
