/*
 * Wraps a flow type as a Parcelable screen argument whose toString gives percent-encoded Gson
 * JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeniorEmiratiTermsScreenArguments(
    val flowType: String = "",
) : Parcelable {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
