/*
 * Gson-based JsonNavType for PodTermsScreenArguments: fromJsonParse builds it from JSON, and
 * getJsonParse writes plain JSON, unlike toString, which also URI-encodes.
 */
package com.cysaria.common.dao

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
class PodTermsScreenArgumentsArgType : JsonNavType<PodTermsScreenArguments>() {
    override fun fromJsonParse(value: String): PodTermsScreenArguments {
        return Gson().fromJson(value, PodTermsScreenArguments::class.java)
    }

    override fun PodTermsScreenArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
