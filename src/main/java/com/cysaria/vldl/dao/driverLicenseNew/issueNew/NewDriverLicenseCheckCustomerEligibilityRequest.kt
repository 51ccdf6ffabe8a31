/*
 * Request body for the eligibility check; it sends only a channel, which defaults to "1".
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDriverLicenseCheckCustomerEligibilityRequest(
    @Json(name = "channel") private val channel: String = "1"
)
