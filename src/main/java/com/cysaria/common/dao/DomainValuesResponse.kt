/*
 * Wraps a nullable list of String-keyed value pairs read from the JSON field domainValues.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DomainValuesResponse(
    @Json(name = "domainValues")
    val domainValues: List<DomainValueResponse>?
) : Parcelable
