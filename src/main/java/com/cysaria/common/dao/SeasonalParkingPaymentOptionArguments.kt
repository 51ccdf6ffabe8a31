/*
 * Carries the values for the seasonal parking payment option screen as a Parcelable data class.
 * Every field has a default, so a call with no arguments is valid.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingPaymentOptionArguments(
    val flowType : String = "",
    val category: String = "",
    val symbols: String = "",
    val cardType: Int = 0,
    val cardDuration: Int = 0,
    val cardFees: Double = 0.0,
    val cardStartDate: String = "",
    val cardExpiryDate: String = "",
    val platesDetails: List<SeasonalParkingVehiclesList> = emptyList(),
    val permitNumber: String = "",
    var ePayUrl: String = "",
) : Parcelable {
    /**
     * Uses Gson to make JSON, then Uri.encode, so slashes, spaces and braces stay inside a single
     * route segment.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
