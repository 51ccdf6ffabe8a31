/*
 * Mutable OTP-send request; countryCode defaults to "971", other fields to empty strings.
 */
package com.cysaria.services.dao.salik

data class SendOtpRequest(
    var transactionType: String? = "",
    var countryCode: String? = "971",
    var mobileNumber: String? = ""
)
