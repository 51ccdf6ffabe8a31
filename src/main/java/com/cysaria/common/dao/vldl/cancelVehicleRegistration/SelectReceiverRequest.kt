/*
 * Holds company details (names, trade licence number and source, and contact fields) as a
 * Moshi-mapped JSON body, along with the application reference and the person type.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class SelectReceiverRequest(

        @Json(name = "applicationRefNo")
        val applicationRefNo: String? = null,
        @Json(name = "address")
        val address: String? = null,
        @Json(name = "companyEnglishName")
        val companyEnglishName: String? = null,
        @Json(name = "companyName")
        val companyName: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "exportToPersonType")
        val exportToPersonType: String? = null,
        @Json(name = "tradeLicenseNo")
        val tradeLicenseNo: String? = null,
        @Json(name = "tradeLicenseSource")
        val tradeLicenseSource: String? = null,
        @Json(name = "mobileNo")
        val mobileNo: String? = null
)
