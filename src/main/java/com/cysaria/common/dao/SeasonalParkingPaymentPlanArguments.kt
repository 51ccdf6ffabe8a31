/*
 * Holds the flow type, permit category and vehicle list for the payment plan screen. It is
 * Parcelable for bundles, and its toString gives URL-encoded Gson JSON for routes.
 */
package com.cysaria.common.dao

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
data class SeasonalParkingPaymentPlanArguments(
    val flowType: String = "",
    val permitCategory: String = "",
    val seasonalParkingVehiclesList: List<SeasonalParkingVehiclesList> = emptyList()
) : Parcelable {
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
