/*
 * Converts MadinaTiSuccessArguments to and from JSON text for the JsonNavType overrides, creating
 * a fresh Gson instance on every parse or serialization.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class MadinaTiSuccessArgumentsArgType : JsonNavType<MadinaTiSuccessArguments>() {

    override fun fromJsonParse(value: String): MadinaTiSuccessArguments = Gson().fromJson(value, MadinaTiSuccessArguments::class.java)

    override fun MadinaTiSuccessArguments.getJsonParse(): String = Gson().toJson(this)

}
