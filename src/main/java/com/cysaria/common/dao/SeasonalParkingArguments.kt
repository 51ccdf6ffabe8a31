/*
 * Parcelable seasonal-parking argument whose toString gives its JSON, URI-encoded.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingArguments(
    val flowType: String = ""
) : Parcelable {
    /**
     * URI encoding escapes JSON characters such as braces and quotes.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
