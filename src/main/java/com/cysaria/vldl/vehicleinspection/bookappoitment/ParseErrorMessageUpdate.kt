/*
 * Copies the errorDescription field of a JSON response into the builder's error message and logs
 * it under the tag ERROR.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import org.json.JSONObject

internal class ParseErrorMessageUpdate(
    private val jsonObj: JSONObject
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        if (jsonObj.has("errorDescription")) {
            builder.errorMessage = jsonObj.getString("errorDescription")
            Log.e("ERROR", builder.errorMessage.toString())
        } else {
            // A response without errorDescription clears the message, so an earlier error does not
            // linger.
            builder.errorMessage = ""
        }
    }
}
