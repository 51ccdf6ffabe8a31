/*
 * Moshi request body with title-deed fields. All four properties are private, so code outside the
 * class cannot read them.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class TitleDeedRequest(
    @Json(name = "propertyTypeId") private val propertyTypeId : Int,
    @Json(name = "certificateNumber") private val certificateNumber: String,
    @Json(name = "certificateYear") private val certificateYear : Int,
    @Json(name = "ownerNumber") private val ownerNumber : String,
)
