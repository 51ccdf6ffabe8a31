/*
 * Request body serialized by a Moshi-generated adapter; every field but plateDeliveryType is
 * required and non-null.
 */
package com.cysaria.common.dao.vldl.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CenterRequest(
    val basketReferenceNo: String,
    val plateDeliveryType: String?=null,
    val tradeLicenseNumber: String,
    val corporateArabicName: String,
    val corporateEnglishName: String
)
