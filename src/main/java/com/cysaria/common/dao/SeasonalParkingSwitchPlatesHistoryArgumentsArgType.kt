/*
 * Supplies both JsonNavType overrides for SeasonalParkingSwitchPlatesHistoryArguments, turning a
 * JSON string back into the object and the object into JSON.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

/**
 * Navigation argument type that carries [SeasonalParkingSwitchPlatesHistoryArguments] as JSON.
 */
class SeasonalParkingSwitchPlatesHistoryArgumentsArgType :
    JsonNavType<SeasonalParkingSwitchPlatesHistoryArguments>() {
    /**
     * Each call builds a new default Gson, so both directions share the same field naming.
     */
    override fun fromJsonParse(value: String): SeasonalParkingSwitchPlatesHistoryArguments {
        return Gson().fromJson(value, SeasonalParkingSwitchPlatesHistoryArguments::class.java)
    }

    override fun SeasonalParkingSwitchPlatesHistoryArguments.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
