/*
 * Carries a category code plus its nested plate code; every property defaults to null, so an empty
 * instance is valid.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateCategoryLoadCustomerJourney(
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "plateCode")
    val plateCode: PlateCodeLoadCustomerJourney? = null
): Parcelable
