/*
 * Pairs an autoRenewal value, stored as a String, with a vpId; both are required.
 */
package com.cysaria.parking.dao.parking

data class AutoRenewalRequest(
    val autoRenewal: String,
    val vpId: Int
)
