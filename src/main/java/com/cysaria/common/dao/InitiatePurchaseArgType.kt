/*
 * Turns an InitiatePurchase into plain Gson JSON and back as a JsonNavType.
 */
package com.cysaria.common.dao

import com.google.gson.Gson

class InitiatePurchaseArgType : JsonNavType<InitiatePurchase>() {
    override fun fromJsonParse(value: String): InitiatePurchase = Gson().fromJson(value, InitiatePurchase::class.java)

    override fun InitiatePurchase.getJsonParse(): String = Gson().toJson(this)
}
