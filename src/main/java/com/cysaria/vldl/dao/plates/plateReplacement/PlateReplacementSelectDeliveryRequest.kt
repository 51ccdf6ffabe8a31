/*
 * Request body that chooses how a replacement plate is delivered for the journey given by its
 * reference number.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.DeliveryType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the journey reference and delivery type must be given; the trade licence number and both
 * corporate names default to null, so callers may leave them out.
 */
@JsonClass(generateAdapter = true)
data class PlateReplacementSelectDeliveryRequest(
    @Json(name = "journeyReferenceNo")
    val journeyReferenceNo: String,
    @Json(name = "plateDeliveryType")
    val plateDeliveryType: DeliveryType,
    @Json(name = "tradeLicenseNumber")
    val tradeLicenseNumber: String? = null,
    @Json(name = "corporateArabicName")
    val corporateArabicName: String? = null,
    @Json(name = "corporateEnglishName")
    val corporateEnglishName: String? = null,

    )
