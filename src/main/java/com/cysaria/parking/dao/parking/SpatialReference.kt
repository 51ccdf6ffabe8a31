/*
 * Moshi generates a JSON adapter for this pair of integer fields.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpatialReference(
    val latestWkid: Int,
    val wkid: Int
)
