/*
 * Moshi-generated JSON request naming a basket by reference and a corporate center by trade
 * license plus Arabic and English names, all required.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CenterRequest(
    var basketReferenceNo: String,
    var tradeLicenseNumber: String,
    var corporateArabicName: String,
    var corporateEnglishName: String
)
