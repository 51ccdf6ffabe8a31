/*
 * Carries one person's identity and contact details as a Moshi-mapped JSON body. Nationality is a
 * nested object, and the dates are kept as plain strings.
 */
package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json

data class SelectReceiverForAnotherDriver(
        @Json(name = "applicationRefNo")
        val applicationRefNo: String? = null,
        @Json(name = "exportToPersonType")
        val exportToPersonType: String? = null,
        @Json(name = "englishName")
        val englishName: String? = null,
        @Json(name = "arabicName")
        val arabicName: String? = null,
        @Json(name = "nationality")
        val nationality: NationalityReq? = null,
        @Json(name = "passportNo")
        val passportNo: String? = null,
        @Json(name = "passportExpiryDate")
        val passportExpiryDate: String? = null,
        @Json(name = "mobileNo")
        val mobileNo: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "address")
        val address: String? = null,
        @Json(name = "gender")
        val gender: String? = null,
        @Json(name = "birthDate")
        val birthDate: String? = null
)
