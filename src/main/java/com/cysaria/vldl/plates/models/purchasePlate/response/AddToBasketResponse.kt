/*
 * Holds the JSON reply to adding a plate to the basket: the matched plate numbers, basket
 * reference, phase, wish-list and basket counts, and fee totals. Moshi fills it through a
 * generated adapter. Every property is nullable with a null default, so a key missing from the
 * JSON leaves that property null instead of failing the parse.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateNumber
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToBasketResponse(
    @Json(name = "plateNumberInfoList")
    val plateNumberInfoList: List<PlateNumber>? = null,
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null,
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "wishListCount")
    val wishListCount: Int? = null,
    @Json(name = "subTotalPlateNumberFeeAmount")
    val subTotalPlateNumberFeeAmount: Int? = null,
    @Json(name = "totalPlateNumberVatAmount")
    val totalPlateNumberVatAmount: Int? = null,
    @Json(name = "totalKnowledgeFeeAmount")
    val totalKnowledgeFeeAmount: Int? = null,
    @Json(name = "totalOwnershipPlateFeeAmount")
    val totalOwnershipPlateFeeAmount: Int? = null,
    @Json(name = "totalAllocatingSpecialPlateFeeAmount")
    val totalAllocatingSpecialPlateFeeAmount: Int? = null,
    @Json(name = "totalReservedPlateNumberDueFeeAmount")
    val totalReservedPlateNumberDueFeeAmount: Int? = null,
    @Json(name = "basketCount")
    val basketCount: Int? = null
)
