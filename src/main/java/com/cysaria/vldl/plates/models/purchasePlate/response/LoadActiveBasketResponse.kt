/*
 * Holds a decoded active-basket reply: group identifiers and status, basket and wish-list counts,
 * fee and VAT totals as whole numbers, and the basket's plate numbers and active phase, each read
 * by Moshi from the JSON key in its @Json name.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a key absent from the JSON leaves that field null rather than
 * failing the parse; the plate list comes from "PlateNumberInfos" with a capital P, and keys match
 * case-sensitively.
 */
@JsonClass(generateAdapter = true)
data class LoadActiveBasketResponse(
    @Json(name = "basketGroupId") val basketGroupId: Int? = null,
    @Json(name = "basketGroupRefNo") val basketGroupRefNo: String? = null,
    @Json(name = "basketGroupStatus") val basketGroupStatus: String? = null,
    @Json(name = "basketCount") val basketCount: Int? = null,
    @Json(name = "wishListCount") val wishListCount: Int? = null,
    @Json(name = "subTotalPlateNumberFeeAmount")
    val subTotalPlateNumberFeeAmount: Int? = null,
    @Json(name = "totalPlateNumberVatAmount") val totalPlateNumberVatAmount: Int? = null,
    @Json(name = "totalKnowledgeFeeAmount") val totalKnowledgeFeeAmount: Int? = null,
    @Json(name = "totalOwnershipPlateFeeAmount")
    val totalOwnershipPlateFeeAmount: Int? = null,
    @Json(name = "totalAllocatingSpecialPlateFeeAmount")
    val totalAllocatingSpecialPlateFeeAmount: Int? = null,
    @Json(name = "totalReservedPlateNumberDueFeeAmount")
    val totalReservedPlateNumberDueFeeAmount: Int? = null,
    @Json(name = "PlateNumberInfos")
    val plateNumberInfos: List<PlateNumber>? = null,
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
)
