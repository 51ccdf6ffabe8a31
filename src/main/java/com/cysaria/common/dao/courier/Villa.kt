/*
 * Holds a villa delivery address and a recipient name as a Parcelable value that can be passed
 * between Android components.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text fields default to empty strings and nested objects to null, so Villa() is valid.
 */
@Parcelize
data class Villa(val area: AreaAramex? = null,
                 val city: City? = null,
                 val country: DeliveryTypeCountriesResponse? = null,
                 val firstAddress: String? = "",
                 val firstName: String? = "",
                 val lastName: String? = "",
                 val preferredAddress: Boolean? = false,
                 val secondAddress: String? = "",
                 val villaNumber: String? = ""
) : Parcelable
