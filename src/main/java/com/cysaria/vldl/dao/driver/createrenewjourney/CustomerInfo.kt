/*
 * Holds a customer's details as an immutable data value with generated equality, hashing and copy.
 */
package com.cysaria.vldl.dao.driver.createrenewjourney

import com.cysaria.common.dao.vldl.driverinfo.Nationality

/**
 * Nationality is the only field without a null default, so every constructor call must pass it;
 * birthdate is kept as plain text.
 */
data class CustomerInfo(
    val rtaUnifiedNo: Int? = null,
    val arabicFullName: String? = null,
    val englishFullName: String? = null,
    val gender: String? = null,
    val pod: Boolean? = null,
    val professionCode: String? = null,
    val birthdate: String? = null,
    val mobile: String? = null,
    val email: String? = null,
    val language: String? = null,
    val nationality: Nationality,
)
