/*
 * Holds an applicant's email and contact number; both are optional and null by default.
 */
package com.cysaria.parking.dao.parking

data class ApplicationAddress(
    val applicantEmail: String? = null,
    val contactNo: String? = null
)
