/*
 * Copies errorDescription from a JSON error body into apiError, or sets an empty string when the
 * key is absent.
 */
package com.cysaria.vldl.drivinglicense

import org.json.JSONObject

class ParseErrorMessageUpdate(private val jsonObj: JSONObject):(RenewReplaceDriverState.Builder)->Unit {

    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            // has() is checked first because getString throws JSONException when the key is
            // missing.
            if (jsonObj.has("errorDescription")) {
                val description =
                    jsonObj.getString("errorDescription")
                apiError = description
            } else {
                apiError = ""
            }
        }
    }
}
