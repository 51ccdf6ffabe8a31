/*
 * String constants for status values, from available for request through review and approval to
 * available for purchase.
 */
package com.cysaria.common.utils.constants.plateFeature

object PlateStatus {
    const val AVAILABLE_FOR_REQUEST = "AVAILABLE_FOR_REQUEST"

    const val REQUESTED = "REQUESTED"
    const val APPROVED = "APPROVED"
    const val UNDER_REVIEW = "UNDER_REVIEW"

    const val AVAILABLE_FOR_PURCHASE = "AVAILABLE_FOR_PURCHASE"

}
