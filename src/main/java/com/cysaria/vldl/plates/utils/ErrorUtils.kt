/*
 * Turns a raw error response body into a user-facing message by reading the errorDescription field
 * of its JSON.
 */
package com.cysaria.vldl.plates.utils

import org.json.JSONException
import org.json.JSONObject

object ErrorUtils {
    private const val DEFAULT_ERROR_MESSAGE = "Internal server error"
    private const val ERROR_DESCRIPTION_KEY = "errorDescription"

    @Deprecated("this will be replace will parse Error Message")
    fun parseErrorMessage(networkResponse: String?): String {
        // A null body, text that is not valid JSON, and JSON without errorDescription all fall
        // back to the default message.
        return networkResponse?.let {
            try {
                val errorBody = JSONObject(it)
                if (errorBody.has("errorDescription")) {
                    errorBody.getString("errorDescription")
                } else {
                    DEFAULT_ERROR_MESSAGE
                }
            } catch (e: JSONException) {
                DEFAULT_ERROR_MESSAGE
            }
        } ?: DEFAULT_ERROR_MESSAGE
    }
}
