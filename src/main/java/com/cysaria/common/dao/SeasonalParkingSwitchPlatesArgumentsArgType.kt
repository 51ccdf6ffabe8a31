/*
 * Maps SeasonalParkingSwitchPlatesArguments to and from Gson JSON for JsonNavType. If the string
 * is malformed, fromJson throws instead of returning a default value.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeasonalParkingSwitchPlatesArgumentsArgType : JsonNavType<SeasonalParkingSwitchPlatesArguments>() {
    override fun fromJsonParse(value: String): SeasonalParkingSwitchPlatesArguments =
        Gson().fromJson(value, SeasonalParkingSwitchPlatesArguments::class.java)

    override fun SeasonalParkingSwitchPlatesArguments.getJsonParse(): String = Gson().toJson(this)
}
