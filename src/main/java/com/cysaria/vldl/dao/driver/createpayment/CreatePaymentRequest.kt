package com.cysaria.vldl.dao.driver.createpayment

/**
 * Request to create a payment
 *
 * @param applicationRefNo Application Refrence no
 * @param amount Amount to pay
 * @param rtaPaymentReference Payment Reference no
 * */
data class CreatePaymentRequest(
    var applicationRefNo: String? = null,
    var amount: Double? = null,
    var rtaPaymentReference: String? = null
)
