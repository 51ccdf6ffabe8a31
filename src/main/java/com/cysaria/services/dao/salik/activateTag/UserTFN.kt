/*
 * One entry of the tfnlist array; the emirate is read as Int and the number as Long, so
 * non-integer JSON values fail.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTFN(
    @Json(name = "trafficFileEmirate") val trafficFileEmirate: Int,
    @Json(name = "trafficFileNumber") val trafficFileNumber: Long,
)
