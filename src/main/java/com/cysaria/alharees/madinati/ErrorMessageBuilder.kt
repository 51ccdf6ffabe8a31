/*
 * Copies the response's errorDescription into builder.errorApi, or uses a fixed message when that
 * key is missing.
 */
package com.cysaria.alharees.madinati

import org.json.JSONObject

class ErrorMessageBuilder(private val jsonObj: JSONObject) :(MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(builder: MadinatiMainScreenState.Builder) {
        // Only the presence of the key is checked here, not the type of its value.
        if (jsonObj.has("errorDescription")) {
            val errorApi = jsonObj.getString("errorDescription") ?: ""
            builder.errorApi = errorApi
        } else builder.errorApi = "Internal server error"
    }
}
