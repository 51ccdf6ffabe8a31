/*
 * Gson-mapped area with its code, its Arabic and English names, and nullable flags for which
 * delivery tiers it offers.
 */
package com.cysaria.vldl.dao.aramex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AreaAramex(
    @SerializedName("areaCode") var code: String? = null,
    @SerializedName("isPremium") var isPremium: Boolean? = null,
    @SerializedName("isSameDay") var isSameDay: Boolean? = null,
    @SerializedName("isStandard") var isStandard: Boolean? = null,
    @SerializedName("ar") var nameAr: String? = null,
    @SerializedName("en") var nameEn: String? = null
)
