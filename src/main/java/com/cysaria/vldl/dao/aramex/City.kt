/*
 * Gson-mapped city with a code and Arabic and English names, each null when missing from the JSON.
 */
package com.cysaria.vldl.dao.aramex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class City(
    @SerializedName("cityCode") var code: String? = null,
    @SerializedName("ar") var nameAr: String? = null,
    @SerializedName("en") var nameEn: String? = null
)
