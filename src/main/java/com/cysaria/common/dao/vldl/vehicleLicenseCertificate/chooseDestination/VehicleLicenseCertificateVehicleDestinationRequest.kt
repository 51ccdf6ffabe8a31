/*
 * Holds the destination chosen for a vehicle license certificate application; Moshi's generated
 * adapter maps each property to the JSON key named in its annotation.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize lets this object pass between Android components, and because every field is nullable,
 * a missing JSON key reads as null rather than failing.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateVehicleDestinationRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "selectedCountry")
    val selectedCountry: SelectedCountry?,
    @Json(name = "exportWay")
    val exportWay: String?,
    @Json(name = "shippingInfo")
    val shippingInfo: ShippingInfo?,
) : Parcelable
