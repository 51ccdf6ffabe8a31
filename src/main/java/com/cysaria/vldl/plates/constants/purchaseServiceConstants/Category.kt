/*
 * Plate category codes; each string value equals its constant name.
 */
package com.cysaria.vldl.plates.constants.purchaseServiceConstants

object Category {
    const val ENTERTAINMENT_MOTORCYCLE = "ENTERTAINMENT_MOTORCYCLE"
    const val MOTORCYCLE = "MOTORCYCLE"
    const val PRIVATE = "PRIVATE"
    const val CLASSICAL = "CLASSICAL"
}
