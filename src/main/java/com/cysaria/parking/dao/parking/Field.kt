/*
 * Moshi codegen builds the adapter; all four fields are non-null, so each must appear.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Field(
    val alias: String,
    val length: Int,
    val name: String,
    val type: String
)
