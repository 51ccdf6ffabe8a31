/*
 * Holds only a trade license number, with no Moshi annotations.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

data class PlateDeliveryCorporate(
    val tradeLicenseNo: String
)
