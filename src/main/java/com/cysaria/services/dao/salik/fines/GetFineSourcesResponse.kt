/*
 * One fine-source entry, decoded by a Moshi-generated adapter and made Parcelable by Parcelize; id
 * is optional and defaults to null.
 */
package com.cysaria.services.dao.salik.fines

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class GetFineSourcesResponse(
    @Json(name = "description")
    val description: String,
    @Json(name = "fineSource")
    val fineSource: String,
    @Json(name = "id")
    val id: Int? = null
) : Parcelable
