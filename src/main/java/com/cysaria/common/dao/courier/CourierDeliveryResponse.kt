/*
 * Holds a single nullable status string; the Parcelize plugin generates its Parcel code.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourierDeliveryResponse(
    val status: String? = null
    ) : Parcelable
