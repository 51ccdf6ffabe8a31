/*
 * Reads and writes ServicesFinePaymentArguments as plain, unencoded Gson JSON for the JsonNavType
 * base, building a new Gson on each call.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ServicesFinePaymentArgumentsArgumentsArgType : JsonNavType<ServicesFinePaymentArguments>() {
    override fun fromJsonParse(value: String): ServicesFinePaymentArguments =
        Gson().fromJson(value, ServicesFinePaymentArguments::class.java)
    override fun ServicesFinePaymentArguments.getJsonParse(): String =
        Gson().toJson(this)

}
