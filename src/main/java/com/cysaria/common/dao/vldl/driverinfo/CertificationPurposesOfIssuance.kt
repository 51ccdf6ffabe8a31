/*
 * Wraps an optional list of domain values, and Moshi generates its JSON adapter.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificationPurposesOfIssuance(
    @Json(name = "domainValues")
    val domainValues: List<DomainValue>?,
)
