/*
 * Holds the auto-deduction state, returned as a string, not a Boolean.
 */
package com.cysaria.parking.dao.parking

data class ToggleAutoPaymentResponse(
    val autoPaymentDeductionEnabled: String
)
