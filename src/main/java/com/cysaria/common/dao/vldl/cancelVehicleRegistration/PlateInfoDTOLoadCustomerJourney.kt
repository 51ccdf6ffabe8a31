/*
 * Holds plate number and metal plate details as their LoadCustomerJourney types; the Json names
 * set the wire keys, so renaming a property leaves parsing unchanged.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlateInfoDTOLoadCustomerJourney(
    @Json(name = "plateNumberDetails")
    val plateNumberDetails: PlateNumberDetailsLoadCustomerJourney? = null,
    @Json(name = "metalPlateDetails")
    val metalPlateDetails: MetalPlateDetailsLoadCustomerJourney? = null,

): Parcelable
