/*
 * Combines mobile and plate details into one request body for retrieving a Salik PIN.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter nests each part under its own key.
 */
@JsonClass(generateAdapter = true)
class RetrieveSalikPinRequest(
  @Json(name = "mobileInfo") val mobileInfo: MobileInfoRequest,
  @Json(name = "plateInfo") val plateInfo: PlateInfoRequest,
)
