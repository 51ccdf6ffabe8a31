/*
 * Models a plate code as a code and name, parsed by Moshi and passed as a Parcelable.
 */
package com.cysaria.docs.dao

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlateCode(
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: Description
): Parcelable
