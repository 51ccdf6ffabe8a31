/*
 * Converts PermitSuccessArguments to and from plain JSON with Gson for JsonNavType. Unlike
 * toString, getJsonParse does not URI-encode its output.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class PermitSuccessArgumentsArgType : JsonNavType<PermitSuccessArguments>() {
    override fun PermitSuccessArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    override fun fromJsonParse(value: String): PermitSuccessArguments {
        return Gson().fromJson(value, PermitSuccessArguments::class.java)
    }
}
