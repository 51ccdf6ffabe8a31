/*
 * Wraps the JSON receipt value, which is null when absent or null.
 */
package com.cysaria.vldl.dao

import com.squareup.moshi.Json

data class ReceiptResponse(
    @Json(name = "receipt")
    val receipt: String?
)
