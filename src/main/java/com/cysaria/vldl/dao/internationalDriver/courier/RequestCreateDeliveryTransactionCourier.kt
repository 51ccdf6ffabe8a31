/*
 * Serializable request body for creating a courier delivery transaction, written by Moshi under
 * the deliveryMode, journeyRefNo and journeyType keys.
 */
package com.cysaria.vldl.dao.internationalDriver.courier

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * Default for deliveryMode, so callers pass only journeyRefNo and journeyType.
 */
private const val DELIVERY_MODE_COURIER = "COURIER"

@JsonClass(generateAdapter = true)
data class RequestCreateDeliveryTransactionCourier(
    @Json(name = "deliveryMode")
    val deliveryMode: String = DELIVERY_MODE_COURIER,
    @Json(name = "journeyRefNo")
    val journeyRefNo: String?,
    @Json(name = "journeyType")
    val journeyType: String,
) : Serializable
