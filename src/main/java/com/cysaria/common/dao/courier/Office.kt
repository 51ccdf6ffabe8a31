/*
 * Holds an office address with company, department, building and floor as an immutable value that
 * Android can pass in a Parcel.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Names, buildingName, preferredAddress and the area, city and country objects default to null;
 * other text fields default to an empty string.
 */
@Immutable
@Parcelize
data class Office(
    val area: AreaAramex? = null,
    val buildingName: String? = null,
    val city: City? = null,
    val companyName: String? = "",
    val country: DeliveryTypeCountriesResponse? = null,
    val departmentName: String? = "",
    val firstAddress: String? = "",
    val firstName: String? = null,
    val floor: String? = "",
    val lastName: String? = null,
    val preferredAddress: Boolean? = null,
    val secondAddress: String? = "",
) : Parcelable
