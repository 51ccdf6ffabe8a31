/*
 * Moshi-generated JSON model for an x/y coordinate pair, each optional, default null.
 */
package com.cysaria.common.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Centeroid(
    val x: Double? = null,
    val y: Double? = null
)
