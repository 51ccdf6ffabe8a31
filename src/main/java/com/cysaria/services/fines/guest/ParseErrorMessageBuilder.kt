/*
 * Copies the JSON object's errorDescription into errorApi; when that key is absent, errorApi
 * becomes an empty string rather than null.
 */
package com.cysaria.services.fines.guest

import org.json.JSONObject

 class ParseErrorMessageBuilder(private val jsonObj: JSONObject) : Function1<FinesGuestModeState.Builder, Unit>{
    override fun invoke(builder: FinesGuestModeState.Builder) {
        if (jsonObj.has("errorDescription"))
            builder.errorApi = jsonObj.getString("errorDescription") ?: ""
        else
            builder.errorApi = ""
    }
}
