/*
 * Gives JsonNavType the Gson steps that turn SeasonalParkingPaymentPlanArguments into JSON and
 * back. The written form is raw JSON, unlike the encoded toString.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class SeasonalParkingPaymentPlanArgType : JsonNavType<SeasonalParkingPaymentPlanArguments>() {
    override fun fromJsonParse(value: String): SeasonalParkingPaymentPlanArguments =
        Gson().fromJson(value, SeasonalParkingPaymentPlanArguments::class.java)

    override fun SeasonalParkingPaymentPlanArguments.getJsonParse(): String = Gson().toJson(this)
}
