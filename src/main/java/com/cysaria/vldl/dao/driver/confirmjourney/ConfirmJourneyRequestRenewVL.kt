/*
 * Mutable holder of two nullable strings, both defaulting to null.
 */
package com.cysaria.vldl.dao.driver.confirmjourney

data class ConfirmJourneyRequestRenewVL(
    var basketRefNo: String? = null,
    var responseToken: String? = null
)
