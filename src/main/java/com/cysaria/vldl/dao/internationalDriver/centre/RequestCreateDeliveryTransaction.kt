/*
 * Request body giving a centre code, a delivery mode and a journey reference and type, written to
 * JSON under the keys shown.
 */
package com.cysaria.vldl.dao.internationalDriver.centre

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RequestCreateDeliveryTransaction(
    @Json(name = "centerCode")
    val centerCode: Int?,
    @Json(name = "deliveryMode")
    val deliveryMode: String?,
    @Json(name = "journeyRefNo")
    val journeyRefNo: String?,
    @Json(name = "journeyType")
    val journeyType: String?
) : Serializable
