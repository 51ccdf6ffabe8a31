package com.cysaria.common.dao

import android.net.Uri
import com.google.gson.Gson

data class SeasonalParkingArguments(
    val flowType: String = ""
) {
    /**
     * Produces URL-encoded JSON so the object can travel as a navigation route argument.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
