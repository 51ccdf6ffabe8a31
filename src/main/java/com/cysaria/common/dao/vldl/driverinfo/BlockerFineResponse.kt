/*
 * Holds a fine summary: an optional description, a list of violations, and totals for amount and
 * black points.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class BlockerFineResponse(
    val description: String? = null,
    val violations: List<Violation>? = null,
    val totalAmount: Double? = null,
    val totalBlackPoints: Double? = null
) : Serializable
