/*
 * A code and name pair that Moshi maps from JSON, and that @Parcelize lets pass between Android
 * components.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedCountry(
        @Json(name = "code")
        val code: String? = null,
        @Json(name ="name")
        val name: String?=null
):Parcelable
