/*
 * Gives JsonNavType the Gson steps that read and write SeasonalParkingPaymentOptionArguments as
 * JSON. Each call builds a new Gson instance.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeasonalParkingPaymentOptionArgumentsArgType : JsonNavType<SeasonalParkingPaymentOptionArguments>() {
    override fun fromJsonParse(value: String): SeasonalParkingPaymentOptionArguments =
        Gson().fromJson(value, SeasonalParkingPaymentOptionArguments::class.java)

    /**
     * Returns plain JSON, without the Uri.encode step the class's own toString adds.
     */
    override fun SeasonalParkingPaymentOptionArguments.getJsonParse(): String = Gson().toJson(this)
}
