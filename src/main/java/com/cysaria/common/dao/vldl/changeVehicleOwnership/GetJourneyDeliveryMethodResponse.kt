/*
 * Moshi reads a journey's delivery settings into this holder: the journey's identity, its service
 * options, and optional delivery and collection details.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * id, journeyCode and serviceOptions are non-null with no default, so Moshi's Kotlin adapter fails
 * to parse if any is absent or null; the remaining fields default to null.
 */
data class GetJourneyDeliveryMethodResponse(
    @Json(name = "id")
    val id: Int,

    @Json(name = "journeyCode")
    val journeyCode: String,

    @Json(name = "hasMultipleDeliveryOptions")
    val hasMultipleDeliveryOptions: Boolean? = null,

    @Json(name = "collectionUrl")
    val collectionUrl: String? = null,

    @Json(name = "systemType")
    val systemType: String? = null,

    @Json(name = "serviceOptions")
    val serviceOptions: ServiceOptions,

    @Json(name = "deliveryOptions")
    val deliveryOptions: String? = null
)
