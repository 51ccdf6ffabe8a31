/*
 * Carries a single purpose code, mapped from JSON by Moshi and parcelable; a missing key leaves it
 * null.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehiclePurposeLoadCustomerJourney(

	@Json(name="code")
	val code: String? = null
) : Parcelable
