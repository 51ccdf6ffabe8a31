/*
 * Holds a customer's identity and contact details, from names and gender to mobile and email.
 */
package com.cysaria.common.dao.vldl.eScooter

/**
 * All fields default to null, and birthdate is kept as plain text.
 */
data class CustomerInfoSuccess(
    val rtaUnifiedNo: Long?= null,
    val arabicFullName: String?= null,
    val englishFullName: String?= null,
    val fullName: String?= null,
    val gender: String?= null,
    val pod: Boolean?= null,
    val nationality: NationalitySuccess?= null,
    val professionCode: String?= null,
    val birthdate: String?= null,
    val mobile: String?= null,
    val email: String?= null,
    val language: String?= null
)
