/*
 * Carries an authorization code and grant due date as JSON fields, and is Parcelable so it can
 * pass between Android components.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthenticationRequest(

	@Json(name="authorizationCode")
	val authorizationCode: String? = null,

	@Json(name="grantDueDate")
	val grantDueDate: String? = null
) : Parcelable
