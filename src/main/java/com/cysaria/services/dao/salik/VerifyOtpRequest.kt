/*
 * Mutable request pairing an otpGuid with an otpCode; nullable fields default to empty.
 */
package com.cysaria.services.dao.salik

data class VerifyOtpRequest(
    var transactionType: String? = "",
    var otpGuid : String? = "",
    var otpCode : String? = ""
)
