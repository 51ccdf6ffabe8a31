/*
 * Customer profile that Moshi parses from JSON and that is Parcelable, with a display name picked
 * by language.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.utils.isArabic
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LicenseCustomerInfo(
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: String?,

    @Json(name = "arabicFullName")
    val arabicFullName: String?,

    @Json(name = "englishFullName")
    val englishFullName: String?,

    @Json(name = "gender")
    private val gender: String? = null,

    @Json(name = "nationality")
    val nationality: Nationality?,

    @Json(name = "birthdate")
    val birthdate: String?,

    @Json(name = "mobile")
    val mobile: String?,

    @Json(name = "email")
    val email: String?,
) : Parcelable {
    /**
     * Left out of the parcel; it is computed from isArabic() on first access and then kept, even
     * if the language changes.
     */
    @IgnoredOnParcel
    val localizedFullName by lazy {
        // No fallback: this is null whenever the chosen name is null.
        if (isArabic()) arabicFullName else englishFullName
    }
}
