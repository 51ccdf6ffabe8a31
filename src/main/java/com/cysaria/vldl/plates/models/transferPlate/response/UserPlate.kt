/*
 * Holds one plate entry parsed by a Moshi-generated adapter, with Arabic and English names and
 * codes for type and category. Every property is nullable with a null default, so a missing key
 * yields null.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlate(
    @Json(name = "plateCategoryAr")
    val plateCategoryAr: String? = null,
    @Json(name = "purchaseDate")
    val purchaseDate: String? = null,
    @Json(name = "plateSize")
    val plateSize: String? = null,
    @Json(name = "plateCategory")
    val plateCategory: String? = null,
    @Json(name = "plateNo")
    val plateNo: String? = null,
    @Json(name = "numberPlateStatus")
    val numberPlateStatus: String? = null,
    @Json(name = "plateLogo")
    val plateLogo: String? = null,
    @Json(name = "plateTypeEnglishName")
    val plateTypeEnglishName: String? = null,
    @Json(name = "plateCharacter")
    val plateCharacter: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "plateTypeArabicName")
    val plateTypeArabicName: String? = null,
    @Json(name = "paidAmount")
    val paidAmount: Float? = null,
    @Json(name = "plateTrfId")
    val plateTrfId: Int? = null,
    @Json(name = "metalPlateStatus")
    val metalPlateStatus: String? = null,
    @Json(name = "plateCategoryCode")
    val plateCategoryCode: String? = null,
    @Json(name = "plateTypeCode")
    val plateTypeCode: String? = null,
    @Json(name = "expiryReservedDate")
    val expiryReservedDate: String? = null,
    @Json(name = "pprTrfId")
    val pprTrfId: Int? = null
)
