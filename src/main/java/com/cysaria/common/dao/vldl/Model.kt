/*
 * Carries a model's code, name and year, all as nullable strings, so the year is kept as text and
 * never parsed.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Model(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "year") val year: String?
): Parcelable
