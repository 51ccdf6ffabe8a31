/*
 * Pairs a code with a name, parsed from JSON by Moshi and Parcelable for passing between Android
 * components.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter=true)
data class Gender(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "name")
    val name: String? = null
) : Parcelable
