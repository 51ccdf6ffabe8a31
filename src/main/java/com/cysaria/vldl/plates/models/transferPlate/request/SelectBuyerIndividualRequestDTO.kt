package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request for "Individual" buyer type search. Every field is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SelectBuyerIndividualRequestDTO(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,

    @Json(name = "nationalId")
    val nationalId: String? = null,

    @Json(name = "mobileNumber")
    val mobileNumber: String? = null,

    @Json(name = "searchMode")
    val searchMode: String? = null,

    @Json(name = "buyerType")
    val buyerType: String? = null,

    @Json(name = "sellerEmirateId")
    val sellerEmirateId: String? = null,

    @Json(name = "sellerMobileNumber")
    val sellerMobileNumber: String? = null,

    @Json(name = "sellerUserId")
    val sellerUserId: String? = null,

    @Json(name = "sellerTFN")
    val sellerTFN: String? = null,

    @Json(name = "tradeLicenseNumber")
    val tradeLicenseNumber: String? = null,

    @Json(name = "tradeLicenseSource")
    val tradeLicenseSource: String? = null,
)
