/*
 * Holds a single mutable otpGuid, non-null and empty by default.
 */
package com.cysaria.services.dao.salik

data class SendOtpResponse(
    var otpGuid : String = ""
)
