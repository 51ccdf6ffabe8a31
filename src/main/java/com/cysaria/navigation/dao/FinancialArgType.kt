/*
 * Converts SalikFinancial values to and from JSON with Gson for its JsonNavType base;
 * SalikFinancial lives in this package, so no import is needed.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

internal class FinancialArgType : JsonNavType<SalikFinancial>() {
    override fun fromJsonParse(value: String): SalikFinancial {
        return Gson().fromJson(value, SalikFinancial::class.java)
    }

    override fun SalikFinancial.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
