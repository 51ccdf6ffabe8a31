package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndividualProfileDocument(
    @Json(name = "summaryInfo") val customerInfo: LicenseCustomerInfo?
)
