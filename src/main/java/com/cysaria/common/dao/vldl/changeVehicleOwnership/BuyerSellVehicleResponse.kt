/*
 * Holds the server reply for a buyer and seller vehicle ownership change: reference number, phase,
 * eligibility, plate and manufacturer data, and both parties' details, decoded by a
 * Moshi-generated adapter.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and has no default, so a missing key decodes to null. Boolean flags
 * therefore have three states, and callers must handle null apart from false.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BuyerSellVehicleResponse(
  @Json(name = "referenceNo")
  val referenceNo: String?,
  @Json(name = "activePhase")
  val activePhase: String?,
  @Json(name = "eligible")
  val eligible: Boolean?,
  @Json(name = "hasFFUBlackPoints")
  val hasFFUBlackPoints: Boolean?,
   @Json(name = "journeyInfo")
  val journeyInfo: JourneyInfo?,
  @Json(name = "plateSummaryInfo")
  val plateSummaryInfo: PlateSummaryInfo?,
  @Json(name = "manufacturer")
  val manufacturer: Manufacturer?,
  @Json(name = "color")
  val color: String?,
  @Json(name = "buyerDetail")
  val buyerDetail: UserDetail?,
  @Json(name = "sellerDetail")
  val sellerDetail: UserDetail?,
  @Json(name = "showPossessionCer")
  val showPossessionCer: Boolean?,
)
