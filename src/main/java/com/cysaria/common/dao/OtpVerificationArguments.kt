/*
 * Holds OTP verification settings as one value, with every field defaulted.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class OtpVerificationArguments(
    val isEmailVerification: Boolean = true,
    val flowType: String = "",
    val phoneTransactionRef: String = ""
) {
    override fun toString(): String {
        // Produces Gson JSON, then URI-encodes it so reserved characters survive inside a URI
        // string.
        return Uri.encode(Gson().toJson(this))
    }
}
