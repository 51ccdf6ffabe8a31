/*
 * Top-up result: a nullable success flag, default false, plus any violations.
 */
package com.cysaria.nol.dao

data class TopUpResponse(
    var success: Boolean? = false,
    var violations: List<Violation> = emptyList()
)
