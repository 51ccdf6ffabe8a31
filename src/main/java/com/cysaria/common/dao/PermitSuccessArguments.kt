/*
 * Carries the flow type and application ID to the permit success step, both as a Parcelable and as
 * URI-encoded JSON from toString.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermitSuccessArguments(
    val flowType: String="",
    val applicationID: String=""
) : Parcelable {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
