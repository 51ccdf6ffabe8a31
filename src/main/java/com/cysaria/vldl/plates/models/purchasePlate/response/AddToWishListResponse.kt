/*
 * Holds the JSON reply to adding one plate to the wish list, parsed by a Moshi-generated adapter.
 * Every field is nullable and defaults to null when its key is absent.
 */
package com.cysaria.vldl.plates.models.purchasePlate.response

import com.cysaria.common.dao.platesFeature.PlateCategory
import com.cysaria.common.dao.platesFeature.PlateNumberStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class does not derive or check totalPrice from price and vatAmount. All three are read
 * separately, exactly as sent.
 */
@JsonClass(generateAdapter = true)
data class AddToWishListResponse(
    @Json(name = "plateRefNo")
    val plateRefNo: Int? = null,
    @Json(name = "plateNumber")
    val plateNumber: String? = null,
    @Json(name = "plateNumberStatus")
    val plateNumberStatus: PlateNumberStatus? = null,
    @Json(name = "plateCategory")
    val plateCategory: PlateCategory? = null,
    @Json(name = "price")
    val price: Int? = null,
    @Json(name = "vatAmount")
    val vatAmount: Int? = null,
    @Json(name = "totalPrice")
    val totalPrice: Int? = null,
    @Json(name = "postedDate")
    val postedDate: String? = null,
    @Json(name = "addAllocateSpecialPlateFee")
    val addAllocateSpecialPlateFee: Boolean? = null
)
