package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Set Delivery Method Request
@JsonClass(generateAdapter = true)
data class SetDeliveryMethodRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String,

    @Json(name = "plateDeliveryType")
    val plateDeliveryType: String,

    @Json(name = "tradeLicenseNumber")
    val tradeLicenseNumber: String,

    @Json(name = "corporateArabicName")
    val corporateArabicName: String,

    @Json(name = "corporateEnglishName")
    val corporateEnglishName: String
)
