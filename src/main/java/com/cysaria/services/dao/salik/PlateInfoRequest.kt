/*
 * Describes a vehicle plate for JSON, renaming plateEmirateId to plateSourceId and plateCodeId to
 * plateColorId; only those two may be null.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.Json

class PlateInfoRequest(
  @Json(name = "plateCountryCode") val plateCountryCode: String,
  @Json(name = "plateSourceId") val plateEmirateId: String?,
  @Json(name = "plateCategoryId") val plateCategoryId: String,
  @Json(name = "plateColorId") val plateCodeId: String?,
  @Json(name = "plateNumber") val plateNumber: String,
)
