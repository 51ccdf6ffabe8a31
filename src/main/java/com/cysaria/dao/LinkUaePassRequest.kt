/*
 * Bundles username, password, status and uaePassToken into one request body whose JSON adapter
 * Moshi generates.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkUaePassRequest(
    var username: String,
    var password: String,
    var status: String,
    var uaePassToken: String
)
