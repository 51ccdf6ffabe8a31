/*
 * Wraps a list of permit conditions that defaults to empty but may be null.
 */
package com.cysaria.parking.dao.parking

data class Conditions(
    val permitConditions: List<PermitCondition>? = emptyList<PermitCondition>()
)
