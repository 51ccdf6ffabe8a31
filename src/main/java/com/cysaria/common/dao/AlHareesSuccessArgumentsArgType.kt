/*
 * Converts AlHareesSuccessArguments to and from JSON with Gson for JsonNavType, creating a new
 * Gson instance on each call.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class AlHareesSuccessArgumentsArgType : JsonNavType<AlHareesSuccessArguments>() {
    override fun fromJsonParse(value: String): AlHareesSuccessArguments =
        Gson().fromJson(value, AlHareesSuccessArguments::class.java)

    override fun AlHareesSuccessArguments.getJsonParse(): String = Gson().toJson(this)
}
