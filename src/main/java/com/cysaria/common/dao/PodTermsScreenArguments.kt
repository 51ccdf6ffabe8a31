/*
 * Parcelable argument holding a flow type; toString returns URI-encoded JSON so it can sit inside
 * a URI.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class PodTermsScreenArguments(val flowType: String = "") : Parcelable {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
