package com.elterix.transit.rta.utils

import android.content.Context
import com.elterix.transit.rta.Transit

/**
 * The SDK's key-value store (the app secret key, the access token), kept in the app's private preferences.
 */
class DigitalStorage private constructor(context: Context) {

    private val preferences = context.getSharedPreferences("transit_sdk_storage", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        val instance: DigitalStorage by lazy { DigitalStorage(Transit.context) }
    }
}
