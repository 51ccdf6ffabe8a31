/*
 * Converts ReviewApplicationArguments to and from plain Gson JSON for the generic JsonNavType.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ReviewApplicationArgumentsArgType : JsonNavType<ReviewApplicationArguments>() {
    override fun fromJsonParse(value: String): ReviewApplicationArguments {
        return Gson().fromJson(value, ReviewApplicationArguments::class.java)
    }

    /**
     * Unlike toString, this output is not URL-encoded.
     */
    override fun ReviewApplicationArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
