/*
 * Groups plate numbers under one category; the list defaults to empty but may be null.
 */
package com.cysaria.common.dao.platesFeature

data class PlateNumberProduct(
    val plateCategory: PlateCategory? = null,
    val plateNumberList: List<PlateNumber>? = listOf(),
    val totalPlatesCount: Int? = null
)
