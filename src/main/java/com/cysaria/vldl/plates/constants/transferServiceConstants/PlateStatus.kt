/*
 * Upper-case status codes, each equal to its name; PlateStatusName holds separate title-case
 * strings such as Approved.
 */
package com.cysaria.vldl.plates.constants.transferServiceConstants

object PlateStatus {
    const val AVAILABLE_FOR_REQUEST = "AVAILABLE_FOR_REQUEST"
    const val AVAILABLE_FOR_PURCHASE = "AVAILABLE_FOR_PURCHASE"
    const val REQUESTED = "REQUESTED"
    const val APPROVED = "APPROVED"
    const val UNDER_REVIEW = "UNDER_REVIEW"
}
