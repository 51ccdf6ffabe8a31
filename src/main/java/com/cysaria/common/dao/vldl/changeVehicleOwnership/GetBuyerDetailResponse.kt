/*
 * Moshi reads a buyer lookup reply into this immutable holder: whether the buyer exists, their
 * names and mobile number, eligibility, and any blocking reasons.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * Every field is nullable, so a key missing from the JSON leaves it null; only blockers also has a
 * Kotlin default.
 */
data class GetBuyerDetailResponse(

    @Json(name = "buyerExists")
    val buyerExists: Boolean?,

    @Json(name = "buyerArabicName")
    val buyerArabicName: String?,

    @Json(name = "buyerEnglishName")
    val buyerEnglishName: String?,

    @Json(name = "mobileNumber")
    val mobileNumber: String?,

    @Json(name = "eligible")
    val eligible: Boolean?,

    @Json(name = "blockers")
    val blockers: List<BlockerDetail>? = null
)
