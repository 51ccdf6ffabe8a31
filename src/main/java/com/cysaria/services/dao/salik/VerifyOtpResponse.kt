/*
 * Mutable response; result defaults to null, while code and description default to empty.
 */
package com.cysaria.services.dao.salik

data class VerifyOtpResponse(
    var responseCode: String? = "",
    var responseDescription : String? = "",
    var result:String? = null
)
