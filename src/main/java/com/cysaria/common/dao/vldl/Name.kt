/*
 * Holds a name in Arabic and English and returns one of them according to the isArabic() check.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.utils.isArabic
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Name(
    @Json(name = "ar") val ar: String? = null,
    @Json(name = "en") val en: String? = null,
) : Serializable {
    /**
     * Lazy, so the language is checked once on first access and later changes are not seen; the
     * result is null when the chosen field is null.
     */
    val localizedName by lazy {
        when (isArabic()) {
            true -> ar
            false -> en
        }
    }
}
