/*
 * Wraps fine lookup details under "BLE" or "CIS" JSON keys; either may stay null.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleFineDetailRequest(
    @Json(name = "BLE")
    val ble: BleRequest? = null,
    @Json(name = "CIS")
    val cis: BleRequest? = null,
)
