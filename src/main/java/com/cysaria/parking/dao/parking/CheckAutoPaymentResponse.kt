/*
 * Carries the auto-payment deduction flag as a String rather than a Boolean.
 */
package com.cysaria.parking.dao.parking

data class CheckAutoPaymentResponse(
    val autoPaymentDeductionEnabled : String
)
