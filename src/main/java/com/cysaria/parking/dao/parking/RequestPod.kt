/*
 * Holds an application's ID, parking count, start and expiry dates, contact details and plates,
 * converted to and from JSON by a Moshi-generated adapter and passable between Android components
 * as a Parcelable.
 */
package com.cysaria.parking.dao.parking

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RequestPod(
    @Json(name = "applicationID") val applicationID: String? = null,
    @Json(name = "noOfParking") val noOfParking: String? = null,
    @Json(name = "permissionStartDate") val permissionStartDate: String? = null,
    @Json(name = "permissionExpiryDate") val permissionExpiryDate: String? = null,
    @Json(name = "mobileNumber") val mobileNumber: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "applicationPlates") val applicationPlates: ApplicationPlates? = null
) : Parcelable
