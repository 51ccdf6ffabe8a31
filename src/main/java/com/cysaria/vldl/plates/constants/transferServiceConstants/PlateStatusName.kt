/*
 * Display strings in title case with spaces, unlike the upper-case codes in the sibling objects.
 */
package com.cysaria.vldl.plates.constants.transferServiceConstants

object PlateStatusName {
    const val APPROVED = "Approved"
    const val UNDER_REVIEW = "Under Review"
    const val RESERVED = "Reserved"
    const val OWNED = "Owned"
    const val INDIVIDUAL = "Individual"
    const val COMPANY = "Company"
    const val SELLER = "Seller"
    const val BUYER = "Buyer"
    const val OWNED_AND_ON_A_VEHICLE = "Owned, On A Vehicle"
    const val ON_A_VEHICLE = "On A Vehicle"

    /**
     * Breaks that pattern: the value is upper case with an underscore.
     */
    const val SELL_PLATE = "SELL_PLATE"
}
