/*
 * A request naming an application, the selected destination country, the export way and shipping
 * info, with each field mapped to a JSON key by Moshi.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ShippingInfo

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize makes it Parcelable. Every field defaults to null, so a request can be built with only
 * some values set.
 */
@Parcelize
data class SelectDestinationCountryRequest (

	@Json(name = "applicationRefNo")
	val applicationRefNo: String? = null,
	@Json(name = "selectedCountry")
	val selectedCountry: String? = null,
	@Json(name = "exportWay")
	val exportWay: String? = null,
	@Json(name = "shippingInfo")
	val shippingInfo: ShippingInfo? = null
) : Parcelable
