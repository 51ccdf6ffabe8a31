package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class PermitSuccessArguments(
    val flowType: String="",
    val applicationID: String=""
) {
    /**
     * Encoded JSON lets this object be appended directly to a navigation route.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
