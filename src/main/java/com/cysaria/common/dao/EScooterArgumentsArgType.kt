/*
 * Implements JsonNavType's conversion hooks for EScooterParsingArguments, using Gson to write it
 * as JSON and read it back.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class EScooterArgumentsArgType: JsonNavType<EScooterParsingArguments>() {
    override fun fromJsonParse(value: String): EScooterParsingArguments {
        return Gson().fromJson(value, EScooterParsingArguments::class.java)
    }

    override fun EScooterParsingArguments.getJsonParse(): String {
        // this@getJsonParse is the receiver, which is serialized as a whole.
        return Gson().toJson(this@getJsonParse)
    }
}
