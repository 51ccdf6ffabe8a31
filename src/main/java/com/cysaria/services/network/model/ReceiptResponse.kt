/*
 * Carries a response's JSON "receipt" field, which may be null.
 */
package com.cysaria.services.network.model

import com.squareup.moshi.Json

data class ReceiptResponse(
    @Json(name = "receipt")
    val receipt: String?,
)
