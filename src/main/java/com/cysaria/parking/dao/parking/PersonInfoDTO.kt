/*
 * Holds optional mobile number, name and nationality texts for a person, each null by default.
 */
package com.cysaria.parking.dao.parking

data class PersonInfoDTO(
    val mobileNumber: String? = null,
    val personNameAr: String? = null,
    val personNameEn: String? = null,
    val personNationalityDescEn: String? = null
)
