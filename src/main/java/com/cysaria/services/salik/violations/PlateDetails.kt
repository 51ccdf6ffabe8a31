/*
 * Groups a plate's category id, numeric type, number and code as one value.
 */
package com.cysaria.services.salik.violations

data class PlateDetails(
    val categoryId: String,
    val plateType: Int,
    val plateNumber: String,
    val plateCode: String,
)
