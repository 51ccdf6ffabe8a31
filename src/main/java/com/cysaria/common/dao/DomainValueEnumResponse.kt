/*
 * Holds one enum-typed value with its description, parsed by a Moshi-generated adapter and
 * parcelable through Parcelize.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import com.cysaria.common.moshi.SafeEnumJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DomainValueEnumResponse<T>(
    @Json(name = "value")
    val key: T?,
    @Json(name = "description")
    val description: String?
) : Parcelable where T : Enum<T>, T : SafeEnumJson
