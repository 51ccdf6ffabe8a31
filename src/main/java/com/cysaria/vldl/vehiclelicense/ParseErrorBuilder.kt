package com.cysaria.vldl.vehiclelicense

import android.util.Log

import org.json.JSONObject

/**
 * Sets errorMessage from the "errorDescription" key, or to an empty string when the key is absent.
 */
class ParseErrorBuilder(private val jsonObj: JSONObject) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(p1: RenewReplaceVehicleState.Builder) {
        if (jsonObj.has("errorDescription")) {
            // getString throws if the value cannot be converted to a string.
            p1.errorMessage = jsonObj.getString("errorDescription")
            Log.e("ERROR", p1.errorMessage.toString())
        } else {
            p1.errorMessage = ""
        }
    }
}
