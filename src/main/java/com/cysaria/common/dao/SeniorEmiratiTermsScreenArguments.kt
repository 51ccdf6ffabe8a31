package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class SeniorEmiratiTermsScreenArguments(
    val flowType: String = "",
) {
    /**
     * Gson JSON is URI-encoded so the object can sit inside a navigation route string.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
