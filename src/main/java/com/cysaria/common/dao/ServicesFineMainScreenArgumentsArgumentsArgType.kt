/*
 * Converts ServicesFineMainScreenArguments to and from JSON for the JsonNavType base, building a
 * new Gson instance on every call.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class ServicesFineMainScreenArgumentsArgumentsArgType : JsonNavType<ServicesFineMainScreenArguments>() {
    override fun fromJsonParse(value: String): ServicesFineMainScreenArguments =
        Gson().fromJson(value, ServicesFineMainScreenArguments::class.java)
    override fun ServicesFineMainScreenArguments.getJsonParse(): String =
        Gson().toJson(this)

}
