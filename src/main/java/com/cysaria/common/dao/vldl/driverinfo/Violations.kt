/*
 * Serializable grouping of fine and blocker lists, both typed BlockerFineResponse, with an integer
 * black-point count and total amount.
 */
package com.cysaria.common.dao.vldl.driverinfo

import java.io.Serializable

data class Violations(
    val fines: List<BlockerFineResponse>? = null,
    val blockers: List<BlockerFineResponse>? = null,
    val blackPoints: Int? = null,
    val totalAmount: Int? = null,
) : Serializable
