/*
 * Holds the slot strings of a delivery dates reply, an empty list by default.
 */
package com.cysaria.vldl.dao.aramex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryTypeDatesResponse(
    @SerializedName("slots") var slots: List<String> = listOf()
)
