/*
 * Holds status and role strings; some are upper-case codes, others are spaced title-case labels.
 */
package com.cysaria.common.utils.constants.plateFeature

object PlateStatusName {
    const val SELL_PLATE = "SELL_PLATE"
    /**
     * A readable label with spaces, unlike SELL_PLATE and NOT_AVAILABLE, so comparisons must use
     * this exact form.
     */
    const val ON_A_VEHICLE = "On A Vehicle"
    const val EXPIRED = "Expired"
    const val OWNED = "Owned"
    const val OWNED_AND_ON_A_VEHICLE = "Owned, On A Vehicle"
    const val RESERVED = "Reserved"
    const val NOT_AVAILABLE = "NOT_AVAILABLE"

    const val BUYER = "Buyer"
    const val SELLER = "Seller"
    const val UNDER_REVIEW = "Under Review"
    const val APPROVED = "Approved"

    const val INDIVIDUAL = "Individual"
    const val COMPANY = "Company"
}
