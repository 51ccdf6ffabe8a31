/*
 * Turns PermitOtpVerificationArguments into raw JSON and back with Gson, for use as a JsonNavType.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class PermitOtpVerificationArgumentsArgType() : JsonNavType<PermitOtpVerificationArguments>() {
    override fun PermitOtpVerificationArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    /**
     * Fields missing from the JSON keep their constructor defaults.
     */
    override fun fromJsonParse(value: String): PermitOtpVerificationArguments {
        return Gson().fromJson(value, PermitOtpVerificationArguments::class.java)
    }
}
