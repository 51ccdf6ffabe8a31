/*
 * Holds the server reply after a delivery option is chosen in the plate change flow; every field
 * is nullable with a null default, so keys missing from the JSON decode to null.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectDeliveryChangePlateResponse (
    @Json(name = "applicationRefNo")val applicationRefNo:String?=null,
    @Json(name = "activePhase")val activePhase:String?=null,
    @Json(name = "franchise")val franchise:Boolean?=null,
    @Json(name = "eligible")val eligible:Boolean?=null,
    @Json(name = "viewDeliveryTypePhase")val viewDeliveryTypePhase:Boolean?=null,
)
