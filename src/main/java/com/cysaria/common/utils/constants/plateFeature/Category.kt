/*
 * String constants naming four categories; the same four values also appear in PlateCategories.
 */
package com.cysaria.common.utils.constants.plateFeature

object Category {
    const val PRIVATE = "PRIVATE"
    const val ENTERTAINMENT_MOTORCYCLE = "ENTERTAINMENT_MOTORCYCLE"
    const val CLASSICAL = "CLASSICAL"
    const val MOTORCYCLE = "MOTORCYCLE"
}
