/*
 * Parsed traffic file record; all three fields are non-null with no defaults, so the Moshi adapter
 * throws if any key is missing or null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrafficFileDetails(
    @Json(name = "isCompanyAllowed") val isCompanyAllowed: Boolean,
    @Json(name = "isTagActivationRequest") val isTagActivationRequest: Boolean,
    @Json(name = "trafficFileNo") val trafficFileNo: String,
)
