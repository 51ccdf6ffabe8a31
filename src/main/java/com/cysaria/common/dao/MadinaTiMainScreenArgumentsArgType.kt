/*
 * Converts MadinaTiMainScreenArguments to and from JSON text, building a new Gson instance on each
 * call for the JsonNavType overrides.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class MadinaTiMainScreenArgumentsArgType: JsonNavType<MadinaTiMainScreenArguments>() {

    override fun fromJsonParse(value: String): MadinaTiMainScreenArguments = Gson().fromJson(value, MadinaTiMainScreenArguments::class.java)

    override fun MadinaTiMainScreenArguments.getJsonParse(): String = Gson().toJson(this)
}
