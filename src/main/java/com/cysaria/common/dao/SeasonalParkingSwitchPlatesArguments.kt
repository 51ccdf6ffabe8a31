/*
 * Parcelable holder of just the flow type for the switch plates screen, which toString writes out
 * as URL-encoded JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingSwitchPlatesArguments(
    val flowType : String = "",
) : Parcelable {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
