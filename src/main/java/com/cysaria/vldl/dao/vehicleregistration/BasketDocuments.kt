/*
 * Moshi-generated JSON model pairing an optional document matrix reference with its content.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasketDocuments(
    val documentMatrixRefNo: String? = null,
    val content: String? = null
)
