/*
 * Insurer record read through Moshi: a full name plus trade licence details. Either can be null
 * when the key is absent.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.cysaria.common.dao.vldl.TradeLicenseInfo

import com.squareup.moshi.Json

data class InsuranceCompany(
    @Json(name = "tradeLicenseInfo")
    val tradeLicenseInfo: TradeLicenseInfo? = null,
    @Json(name = "fullName")
    val fullName: String? = null
)
