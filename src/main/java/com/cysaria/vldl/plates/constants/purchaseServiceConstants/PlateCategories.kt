/*
 * Plate category codes; includes all four values in Category plus six more, each string equal to
 * its constant name.
 */
package com.cysaria.vldl.plates.constants.purchaseServiceConstants

object PlateCategories {
    const val PRIVATE = "PRIVATE"
    const val CLASSICAL = "CLASSICAL"
    const val MOTORCYCLE = "MOTORCYCLE"
    const val ENTERTAINMENT_MOTORCYCLE = "ENTERTAINMENT_MOTORCYCLE"
    const val PALINDROME = "PALINDROME"
    const val FAMILIAR_PLATE_NUMBER = "FAMILIAR_PLATE_NUMBER"
    /**
     * Same string as MatchTypeCode.EXACT_MATCH.
     */
    const val EXACT_MATCH = "EXACT_MATCH"
    const val BIRTHDATE = "BIRTHDATE"
    const val PACKAGES = "PACKAGES"
    const val MOBILENO = "MOBILENO"
}
