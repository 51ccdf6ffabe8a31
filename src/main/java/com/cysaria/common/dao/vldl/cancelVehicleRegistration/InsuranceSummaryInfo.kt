/*
 * Summary of one insurance policy: number, type, start and expiry dates, and insurer, each
 * nullable.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class InsuranceSummaryInfo(
    @Json(name = "policyNumber")
    val policyNumber: String? = null,
    @Json(name = "insuranceType")
    val insuranceType: InsuranceType? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
    @Json(name = "insuranceCompany")
    val insuranceCompany: InsuranceCompany? = null
)
