/*
 * Wraps the enum-typed value pairs read from the JSON field domainValues, so the whole list can
 * travel in a Bundle as Parcelable.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import com.cysaria.common.moshi.SafeEnumJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DomainValuesEnumResponse<T>(
    @Json(name = "domainValues")
    val domainValues: List<DomainValueEnumResponse<T>>?
) : Parcelable where T : Enum<T>, T : SafeEnumJson
