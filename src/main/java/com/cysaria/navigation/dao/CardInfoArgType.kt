/*
 * Converts CardInfoResponse values to and from JSON text with Gson by filling the two parse hooks
 * of its JsonNavType base class.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.common.dao.nol.CardInfoResponse

internal class CardInfoArgType : JsonNavType<CardInfoResponse>() {
    override fun fromJsonParse(value: String): CardInfoResponse {
        return Gson().fromJson(value, CardInfoResponse::class.java)
    }

    override fun CardInfoResponse.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
