/*
 * Converts SalikBalance values to and from JSON with Gson for JsonNavType, and its output is not
 * URL-encoded, unlike SalikBalance.toString.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

internal class SalikBalanceArgType : JsonNavType<SalikBalance>() {
    override fun fromJsonParse(value: String): SalikBalance {
        return Gson().fromJson(value, SalikBalance::class.java)
    }

    override fun SalikBalance.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
