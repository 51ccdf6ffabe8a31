/*
 * Converts OrderConfirmationNol values to and from JSON with Gson for its JsonNavType base.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType

internal class OrderConfirmationNolArgType : JsonNavType<OrderConfirmationNol>() {
    override fun fromJsonParse(value: String): OrderConfirmationNol {
        return Gson().fromJson(value, OrderConfirmationNol::class.java)
    }

    /**
     * Returns plain JSON without the Uri encoding that OrderConfirmationNol.toString adds.
     */
    override fun OrderConfirmationNol.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
