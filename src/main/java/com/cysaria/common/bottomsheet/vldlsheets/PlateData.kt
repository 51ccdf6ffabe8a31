/*
 * Immutable plate record in which every field has a default and only expiryDate may be null.
 */
package com.cysaria.common.bottomsheet.vldlsheets

data class PlateData(
    val plateId:Int = 0,
    val plateCategory: String = "",
    val plateCode: String = "",
    val plateNumber: String = "",
    val expiryDate: String? = "",
    val isReserved: Boolean = false
)
