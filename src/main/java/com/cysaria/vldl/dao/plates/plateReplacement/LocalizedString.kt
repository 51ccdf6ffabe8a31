/*
 * Carries one text in Arabic and English, and either language may be null.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes it passable in Bundles, and Moshi generates a JSON adapter for the "ar" and "en"
 * keys.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class LocalizedString(
    @Json(name = "ar")
    val ar: String?,
    @Json(name = "en")
    val en: String?
): Parcelable
