/*
 * Carries payment arguments as a Parcelable, with a default for every field, and renders itself as
 * URI-encoded JSON.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import com.cysaria.common.cards.ParkingFilter
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentArguments(
    val plateCode: String? = "",
    val plateEmirate: String? = "",
    val formattedDuration: String? = "",
    val ticketFlow: String? = "",
    val requestBody: ParkingInitiatePurchaseRequest? = null,
    val parkingFilter: ParkingFilter = ParkingFilter.Public,
    val mscpBundle: MultiStoryBundle = MultiStoryBundle()
) : Parcelable {
    override fun toString(): String {
        // Gson serializes every property, nested objects included; Uri.encode escapes the JSON so
        // it can sit inside a URI.
        return Uri.encode(Gson().toJson(this))
    }
}
