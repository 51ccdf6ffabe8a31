/*
 * Moshi-parsed usernames with optional error fields; a missing key defaults to an empty list or
 * null.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Usernames(
    var usernames: List<String> = mutableListOf(),
    var errorCode: String? = null,
    var errorDescription: String? = null
)
