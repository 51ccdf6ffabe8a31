/*
 * Models a driver's detailed customer record, parsed from JSON by a generated Moshi adapter and
 * passed between Android components as a Parcelable.
 */
package com.cysaria.common.dao.vldl.driverinfo

import android.os.Parcelable
import com.cysaria.common.utils.isArabic
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DetailedLicenseCustomerInfo(
    @Json(name = "rtaUnifiedNo") val rtaUnifiedNo: String?,
    @Json(name = "arabicFullName") val arabicFullName: String?,
    @Json(name = "englishFullName") val englishFullName: String?,
    @Json(name = "gender") private val gender: String? = null,
    @Json(name = "nationality") val nationality: Nationality?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "email") val email: String?,
) : Parcelable {
    /**
     * Left out of the parcel and computed on first read, so one instance keeps the name isArabic()
     * picked then, even after a later language change.
     */
    @IgnoredOnParcel
    val localizedFullName: String? by lazy {
        if (isArabic()) arabicFullName else englishFullName
    }
}
