/*
 * Carries an optional payment reference that Moshi can read from JSON and that can pass between
 * Android components as a Parcelable.
 */
package com.cysaria.services.dao.salik.blackpoints

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PaymentDetails(
    @Json(name = "rtaPaymentReference") val rtaPaymentReference: String?
) : Parcelable
