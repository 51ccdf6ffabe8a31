/*
 * Holds a category ID, a plate type and a plate number and code.
 */
package com.cysaria.common.components

data class PlateDetails(
    val categoryId: String,
    val plateType: Int,
    val plateNumber: String,
    val plateCode: String
)
