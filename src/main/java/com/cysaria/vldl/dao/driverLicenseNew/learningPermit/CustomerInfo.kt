/*
 * Holds the customer details Moshi reads from a handbook response's customerInfo object; each
 * property is nullable, so absent keys become null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.cysaria.common.dao.vldl.Nationality
import com.squareup.moshi.Json

data class CustomerInfo(
    @Json(name = "arabicFullName")
    val arabicFullName: String?,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "englishFullName")
    val englishFullName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "mobile")
    val mobile: String?,
    @Json(name = "nationality")
    val nationality: Nationality?,
    @Json(name = "pod")
    val pod: Boolean?,
    @Json(name = "professionCode")
    val professionCode: String?,
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int?
)
