/*
 * Profile payload pairing summary info with customer info; either part may be null when the JSON
 * leaves it out.
 */
package com.cysaria.vldl.dao.onboarding

import com.cysaria.common.dao.vldl.driverinfo.CustomerInfo
import com.cysaria.common.dao.vldl.driverinfo.SummaryInfo
import com.squareup.moshi.Json

data class IndividualProfileDocument(
    @Json(name = "summaryInfo")
    val summaryInfo: SummaryInfo? = null,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo? = null
)
