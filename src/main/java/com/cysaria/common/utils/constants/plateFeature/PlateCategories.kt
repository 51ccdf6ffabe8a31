/*
 * String constants in two groups: the four categories also found in Category, then further names
 * such as MOBILENO and PACKAGES.
 */
package com.cysaria.common.utils.constants.plateFeature

object PlateCategories {

    const val PRIVATE = "PRIVATE"
    const val ENTERTAINMENT_MOTORCYCLE = "ENTERTAINMENT_MOTORCYCLE"
    const val MOTORCYCLE = "MOTORCYCLE"
    const val CLASSICAL = "CLASSICAL"

    /**
     * Names beyond the four base categories start here.
     */
    const val MOBILENO = "MOBILENO"
    const val PALINDROME = "PALINDROME"
    const val BIRTHDATE = "BIRTHDATE"
    const val FAMILIAR_PLATE_NUMBER = "FAMILIAR_PLATE_NUMBER"
    const val EXACT_MATCH = "EXACT_MATCH"
    const val PACKAGES = "PACKAGES"
}
