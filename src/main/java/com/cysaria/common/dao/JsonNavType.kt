/*
 * Base for Navigation argument types that travel as JSON text: subclasses supply the two
 * conversions, and both get and parseValue funnel stored strings into fromJsonParse, while put
 * stores the raw JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType

abstract class JsonNavType<T>(override val isNullableAllowed: Boolean = false) :
    NavType<T>(isNullableAllowed) {

    abstract fun fromJsonParse(value: String): T

    abstract fun T.getJsonParse(): String

    /**
     * Uri-encodes the JSON so it can sit inside a route string; put stores it unencoded.
     */
    fun getJsonParseString(item: T): String {
        return Uri.encode(item.getJsonParse())
    }

    /**
     * Hands the stored JSON to parseValue as is; a missing key yields null.
     */
    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let { parseValue(it) }
    }

    override fun parseValue(value: String): T {
        return fromJsonParse(value)
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, value.getJsonParse())
    }
}
