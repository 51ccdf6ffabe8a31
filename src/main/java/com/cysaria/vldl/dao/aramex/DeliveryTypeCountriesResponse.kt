/*
 * One country entry read from JSON, where the key fidEnabled is read into otpEnabled.
 */
package com.cysaria.vldl.dao.aramex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass all four.
 */
@Keep
data class DeliveryTypeCountriesResponse(
    @SerializedName("code") var code: String,
    @SerializedName("countryName") var name: String,
    @SerializedName("callingCode") var callingCode: String,
    @SerializedName("fidEnabled") var otpEnabled: Boolean
)
