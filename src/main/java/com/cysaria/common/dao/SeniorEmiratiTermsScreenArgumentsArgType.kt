/*
 * Converts SeniorEmiratiTermsScreenArguments to and from JSON with Gson, for a navigation argument
 * type that does not allow null.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeniorEmiratiTermsScreenArgumentsArgType : JsonNavType<SeniorEmiratiTermsScreenArguments>(
    isNullableAllowed = false
) {
    /**
     * Emits raw JSON here, not the URI-encoded form that toString returns.
     */
    override fun SeniorEmiratiTermsScreenArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    override fun fromJsonParse(value: String): SeniorEmiratiTermsScreenArguments {
        return Gson().fromJson(value, SeniorEmiratiTermsScreenArguments::class.java)
    }
}
