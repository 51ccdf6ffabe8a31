/*
 * Mutable result holder of three nullable strings, each defaulting to null.
 */
package com.cysaria.vldl.dao.driver.confirmjourney

data class ConfirmJourneyResponse(
    var paymentLogStatus: String? = null,
    var applicationReferenceNo: String? = null,
    var journeyCode: String? = null,
)
