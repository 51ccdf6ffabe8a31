/*
 * Reads the JSON "code" field of a courier delivery reply into status.
 */
package com.cysaria.vldl.dao.aramex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CourierDeliveryResponse(
    @SerializedName("code") var status : String? = null
)
