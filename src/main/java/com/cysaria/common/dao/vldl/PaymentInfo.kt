/*
 * Payment date, method and reference read from JSON by a Moshi-generated adapter, each kept as a
 * nullable string.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "paymentDate")
    val paymentDate: String?,
    @Json(name = "paymentMethod")
    val paymentMethod: String?,
    @Json(name = "paymentReference")
    val paymentReference: String?,
): Serializable
