/*
 * Immutable with no defaults: callers must pass all three nullable values.
 */
package com.cysaria.vldl.dao.driver.confirmjourney

data class ConfirmJourneyRequestVLRegistration(
    val applicationRefNo: String?,
    val rtaPaymentReference: String?,
    val sptrn: String?,
)
