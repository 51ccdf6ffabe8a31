/*
 * Serializable holder of an optional fine total and black-point count, both null when omitted.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class Violation(
    val totalFineAmount: Double? = null,
    val blackPoints: Int? = null,
) : Serializable
