/*
 * Gives JsonNavType Gson conversion of ApplyForSomeOneElseArguments in both directions, building a
 * fresh Gson for each parse and each serialization.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ApplyForSomeOneElseArgumentsArgType : JsonNavType<ApplyForSomeOneElseArguments>() {
    override fun fromJsonParse(value: String): ApplyForSomeOneElseArguments =
        Gson().fromJson(value, ApplyForSomeOneElseArguments::class.java)

    override fun ApplyForSomeOneElseArguments.getJsonParse(): String =
        Gson().toJson(this)
}
