/*
 * Holds vehicle source and plate fields; defaults select UAE and hide the plate code.
 */
package com.cysaria.services.salik.filter

data class SourceDetails(
    val country: String = "",
    val emirate: String = "",
    val category: String = "",
    val plateCode: String = "",
    val plateNumber: String = "",
    val isSelectedUAE: Boolean = true,
    val isShowPlateCode : Boolean = false
)
