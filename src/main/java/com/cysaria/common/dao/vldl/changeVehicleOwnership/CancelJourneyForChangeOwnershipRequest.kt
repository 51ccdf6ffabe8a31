/*
 * Request body naming the application whose ownership-change journey should be cancelled.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The null default lets callers build it without arguments.
 */
@JsonClass(generateAdapter = true)
data class CancelJourneyForChangeOwnershipRequest(
  @Json(name = "applicationReferenceNo")
  val applicationReferenceNo: String? = null,
)
