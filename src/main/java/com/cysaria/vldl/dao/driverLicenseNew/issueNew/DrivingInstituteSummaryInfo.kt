/*
 * Holds a driving institute summary that Moshi's generated adapter builds from JSON and that can
 * travel as a Parcelable. The raw name fields are private, so callers read only localizedName.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.cysaria.common.utils.isArabic
import com.cysaria.common.utils.takeIfNotEmpty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * localizedName is not parcelled and is rebuilt on first read. Lazy then caches it, so the
 * language seen by isArabic stays fixed for that instance.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DrivingInstituteSummaryInfo(
    @Json(name = "tradeLicenseInfo") val tradeLicenseInfo: TradeLicenseInfo?,
    @Json(name = "arabicName") private val arabicName: String?,
    @Json(name = "englishName") private val englishName: String?,
    @Json(name = "name") private val name: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "mobileNo") val mobileNo: String?
) : Parcelable {
    // Prefers the generic name, otherwise falls back to the name in the current language
    @IgnoredOnParcel
    val localizedName: String? by lazy {
        (name?.takeIfNotEmpty()) ?: if (isArabic()) arabicName else englishName
    }
}
