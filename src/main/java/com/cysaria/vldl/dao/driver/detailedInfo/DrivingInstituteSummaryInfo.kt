/*
 * Moshi-parsed institute names, where localizedName exposes only the one matching isArabic().
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.cysaria.common.utils.isArabic
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrivingInstituteSummaryInfo(
    @Json(name = "arabicName") private val arabicName: String?,
    @Json(name = "englishName") private val englishName: String?
){
    /**
     * Lazy, so the name is chosen on first read and kept even if isArabic() later changes; the
     * result may be null.
     */
    val localizedName by lazy {
        if (isArabic()) arabicName else englishName
    }
}
