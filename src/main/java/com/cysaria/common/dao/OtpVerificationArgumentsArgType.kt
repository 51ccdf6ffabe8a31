/*
 * Converts OtpVerificationArguments to and from JSON with Gson, supplying the two hooks
 * JsonNavType declares.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class OtpVerificationArgumentsArgType : JsonNavType<OtpVerificationArguments>() {

    /**
     * Unlike toString, this output is plain JSON and is not URI-encoded.
     */
    override fun OtpVerificationArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    override fun fromJsonParse(value: String): OtpVerificationArguments {
        return Gson().fromJson(value, OtpVerificationArguments::class.java)
    }

}
