/*
 * Builds a Gson-backed JsonNavType for any class without a hand-written subclass.
 */
@file:JvmName("JsonNavTypeKt")

package com.cysaria.common.dao

import com.google.gson.Gson

inline fun <reified T> createJsonNavType(isNullableAllowed: Boolean = false): JsonNavType<T> {
    return object : JsonNavType<T>(isNullableAllowed) {
        /**
         * Reified T gives Gson only the runtime class, so type arguments inside T are lost.
         */
        override fun fromJsonParse(value: String): T = Gson().fromJson(value, T::class.java)

        override fun T.getJsonParse(): String {
            return Gson().toJson(this)
        }
    }
}
