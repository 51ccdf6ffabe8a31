/*
 * Holds a permit condition as two optional texts, both null by default.
 */
package com.cysaria.parking.dao.parking

data class PermitCondition(
    val conditionAr: String? = null,
    val conditionEng: String? = null
)
