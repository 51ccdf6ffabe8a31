/*
 * Holds one flowType string that defaults to empty; toString returns its Gson JSON, URI-encoded.
 */
package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class ServicesFineDriverLicenseInformationArguments(
    val flowType: String = "",
) {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
