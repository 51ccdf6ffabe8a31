package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class SeasonalParkingSwitchPlatesArguments(
    val flowType : String = "",
) {
    /**
     * Encoded JSON keeps quotes and braces from breaking the route string.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
