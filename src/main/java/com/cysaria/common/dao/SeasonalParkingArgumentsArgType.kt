/*
 * Converts SeasonalParkingArguments to and from JSON with Gson for JsonNavType.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeasonalParkingArgumentsArgType : JsonNavType<SeasonalParkingArguments>() {
    /**
     * Expects plain JSON, without the URI encoding applied by toString.
     */
    override fun fromJsonParse(value: String): SeasonalParkingArguments {
        return Gson().fromJson(value, SeasonalParkingArguments::class.java)
    }

    override fun SeasonalParkingArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }

}
