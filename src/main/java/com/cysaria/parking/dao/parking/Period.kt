/*
 * Pairs a value with its unit. Both are nullable and default to null.
 */
package com.cysaria.parking.dao.parking

data class Period(
    val unit: String? = null,
    val value: Int? = null
)
