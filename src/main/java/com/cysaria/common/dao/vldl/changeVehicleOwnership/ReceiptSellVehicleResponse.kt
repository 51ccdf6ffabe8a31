/*
 * Wraps the receipt string of a vehicle sale response, possibly null.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

data class ReceiptSellVehicleResponse(
    @Json(name = "receipt")
    val receipt: String?
)
