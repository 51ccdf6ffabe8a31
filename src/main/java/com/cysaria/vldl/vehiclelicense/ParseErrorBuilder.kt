/*
 * Copies errorDescription from a JSON response into the builder's error message.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log

import org.json.JSONObject

class ParseErrorBuilder(private val jsonObj: JSONObject) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        if (jsonObj.has("errorDescription")) {
            builder.errorMessage = jsonObj.getString("errorDescription")
            Log.e("ERROR", builder.errorMessage.toString())
        } else {
            builder.errorMessage = ""
        }
    }
}
