/*
 * Models a JSON object parsed with Moshi: a list of PlateNumber entries, a basket reference, an
 * active phase, wish-list and basket counts, and fee and VAT totals held as whole Ints.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so the generated adapter leaves any key missing from the JSON as
 * null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class RemovePlateResponse(
    @Json(name = "plateNumberInfoList") val plateNumberInfoList: List<PlateNumber>? = null,
    @Json(name = "basketReferenceNo") val basketReferenceNo: String? = null,
    @Json(name = "activePhase") val activePhase: String? = null,
    @Json(name = "wishListCount") val wishListCount: Int? = null,
    @Json(name = "subTotalPlateNumberFeeAmount") val subTotalPlateNumberFeeAmount: Int? = null,
    @Json(name = "totalPlateNumberVatAmount") val totalPlateNumberVatAmount: Int? = null,
    @Json(name = "totalKnowledgeFeeAmount") val totalKnowledgeFeeAmount: Int? = null,
    @Json(name = "totalOwnershipPlateFeeAmount") val totalOwnershipPlateFeeAmount: Int? = null,
    @Json(name = "totalAllocatingSpecialPlateFeeAmount") val totalAllocatingSpecialPlateFeeAmount: Int? = null,
    @Json(name = "totalReservedPlateNumberDueFeeAmount") val totalReservedPlateNumberDueFeeAmount: Int? = null,
    @Json(name = "basketCount") val basketCount: Int? = null
)
