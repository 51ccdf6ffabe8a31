/*
 * Converts AlHareesMainScreenArguments for JsonNavType through Gson. getJsonParse writes plain
 * JSON with no URI encoding, unlike the arguments' toString, and fromJsonParse reads that JSON
 * back.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class AlHareesMainScreenArgumentsArgType : JsonNavType<AlHareesMainScreenArguments>() {
    override fun AlHareesMainScreenArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

    override fun fromJsonParse(value: String): AlHareesMainScreenArguments {
        return Gson().fromJson(value, AlHareesMainScreenArguments::class.java)
    }
}
