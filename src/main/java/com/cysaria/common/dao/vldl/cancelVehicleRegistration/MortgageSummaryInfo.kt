/*
 * Moshi maps a mortgage's reference number, request date and both names here.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

/**
 * The fields are var, so they can be reassigned after parsing.
 */
data class MortgageSummaryInfo(
    @Json(name = "referenceNumber")
    var referenceNumber: String? = null,
    @Json(name = "requestDate")
    var requestDate: String? = null,
    @Json(name = "arabicName")
    var arabicName: String? = null,
    @Json(name = "englishName")
    var englishName: String? = null,
)
