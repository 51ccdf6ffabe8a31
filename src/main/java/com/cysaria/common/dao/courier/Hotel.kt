/*
 * Holds a hotel address with guest name, room and floor as an immutable value that Android can
 * pass in a Parcel.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Names, preferredAddress and the area, city and country objects default to null; other text
 * fields default to an empty string.
 */
@Immutable
@Parcelize
data class Hotel(
    val area: AreaAramex? = null,
    val city: City? = null,
    val country: DeliveryTypeCountriesResponse? = null,
    val firstAddress: String? = "",
    val firstName: String? = null,
    val floor: String? = "",
    val hotelName: String? = "",
    val lastName: String? = null,
    val preferredAddress: Boolean? = null,
    val room: String? = "",
    val secondAddress: String? = "",
) : Parcelable
