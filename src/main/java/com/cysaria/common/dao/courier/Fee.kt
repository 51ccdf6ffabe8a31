/*
 * Holds an optional fee amount, code and description, all nullable.
 */
package com.cysaria.common.dao.courier

data class Fee(
    val feeAmount: Double? = null,
    val feeCode: Int? = null,
    val feeDescription: String? = ""
)
