/*
 * Describes an export to another country by combining a vehicle driver object, an export way,
 * shipping details and a selected country. It can be passed between Android components as a
 * Parcelable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ShippingInfo

import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each nested type must be one Parcelize can write. Every
 * field defaults to null.
 */
@Parcelize
data class ExportToCountry(
    @Json(name = "vehicleDriverInfoVM")
    val vehicleDriverInfoVM: VehicleDriverInfoVM? = null,
    @Json(name = "exportWay")
    val exportWay: String? = null,
    @Json(name = "shippingInfo")
    val shippingInfo: ShippingInfo? = null,
    @Json(name = "selectedCountry")
    val selectedCountry: SelectedCountry? = null
) : Parcelable
