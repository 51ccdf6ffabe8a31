/*
 * Gives JsonNavType a way to turn PermitLocationDetailsArguments into Gson JSON and back.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class PermitLocationDetailsArgumentsArgType : JsonNavType<PermitLocationDetailsArguments>() {
    /**
     * Yields plain JSON, without the Uri encoding that toString adds.
     */
    override fun PermitLocationDetailsArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    override fun fromJsonParse(value: String): PermitLocationDetailsArguments {
        return Gson().fromJson(value, PermitLocationDetailsArguments::class.java)
    }
}
