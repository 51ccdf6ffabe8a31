/*
 * Gives JsonNavType the Gson parse and write steps for SeasonalParkingSuccessArguments.
 * getJsonParse returns plain JSON, while the class's own toString also URL-encodes it.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeasonalParkingSuccessArgumentsArgType : JsonNavType<SeasonalParkingSuccessArguments>() {
    override fun fromJsonParse(value: String): SeasonalParkingSuccessArguments =
        Gson().fromJson(value, SeasonalParkingSuccessArguments::class.java)

    override fun SeasonalParkingSuccessArguments.getJsonParse(): String = Gson().toJson(this)
}
