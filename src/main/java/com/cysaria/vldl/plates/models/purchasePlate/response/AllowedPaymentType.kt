/*
 * Models one payment option in a plate purchase response, with a numeric type and Arabic and
 * English descriptions.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent JSON keys leave fields null instead of failing decoding.
 */
@JsonClass(generateAdapter = true)
data class AllowedPaymentType(
    @Json(name = "payType")
    val payType: Int? = null,
    @Json(name = "payTypeDescAr")
    val payTypeDescAr: String? = null,
    @Json(name = "payTypeDescEn")
    val payTypeDescEn: String? = null,
)
