/*
 * Converts PaymentArguments to and from JSON with Gson for the JsonNavType hooks, creating a new
 * Gson on each call.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class PaymentArgumentsNavType : JsonNavType<PaymentArguments>() {
    override fun PaymentArguments.getJsonParse(): String = Gson().toJson(this)
    override fun fromJsonParse(value: String): PaymentArguments =
        Gson().fromJson(value, PaymentArguments::class.java)
}
