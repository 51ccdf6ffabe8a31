/*
 * Holds one fine number under key fineNo; FineObjectForPublicTransportFineRequest uses it as a
 * list element.
 */
package com.cysaria.services.dao.public_transport_fine

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineListForPublicTransportFineRequest(@Json(name = "fineNo") val fineNo: String)
