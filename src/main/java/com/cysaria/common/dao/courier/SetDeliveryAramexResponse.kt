/*
 * Parcelable response to the delivery request, holding courier options, fees and a status string,
 * all nullable.
 */
package com.cysaria.common.dao.courier

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SetDeliveryAramexResponse(
    val courierDeliveryResponses: List<CourierDeliveryResponse>? = null,
    val feesDetails: FeesDetails? = null,
    val status: String? = null
) : Parcelable
