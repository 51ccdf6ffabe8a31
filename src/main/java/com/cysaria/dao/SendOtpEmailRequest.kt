/*
 * Describes an OTP email; username may be null and operation defaults to "CREATE_USER".
 */
package com.cysaria.dao

data class SendOtpEmailRequest(
    var username: String? = null,
    var email: String = "",
    var operation: String = "CREATE_USER"
)
