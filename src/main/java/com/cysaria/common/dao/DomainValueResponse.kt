/*
 * Plain String counterpart of the enum value pair, parsed by a Moshi-generated adapter and
 * parcelable through Parcelize.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DomainValueResponse(
    @Json(name = "value")
    val key: String?,
    @Json(name = "description")
    val description: String?
) : Parcelable
