/*
 * Describes one person by names, mobile number and a numeric unified number, read through a
 * generated Moshi adapter and parcelable between Android components.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserDetail(

    @Json(name = "arabicName")
    val arabicName: String?,

    @Json(name = "englishName")
    val englishName: String?,

    @Json(name = "mobileNumber")
    val mobileNumber: String?,

    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Long?


): Parcelable
