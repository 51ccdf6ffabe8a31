/*
 * Carries a plate action choice, its lost-or-stolen flag and reservation period for one
 * application as JSON.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json

/**
 * Omitted arguments default to null, false and zero respectively.
 */
data class SelectPlateActionForSellVehicleRequest(
    @Json(name = "applicationReferenceNo")  val applicationReferenceNo: String? = null,
    @Json(name = "plateSellerAction")  val plateSellerAction: String? = null,
    @Json(name = "lostOrStolen")  val lostOrStolen: Boolean? = false,
    @Json(name = "reservationPeriod")  val reservationPeriod: Int? = 0
)
