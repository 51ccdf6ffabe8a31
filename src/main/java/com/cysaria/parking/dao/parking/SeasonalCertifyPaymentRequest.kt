/*
 * Bundles three required, read-only strings: responseToken, transactionId and sptrnId.
 */
package com.cysaria.parking.dao.parking

data class SeasonalCertifyPaymentRequest(
    val responseToken: String,
    val transactionId: String,
    val sptrnId: String,
)
