/*
 * Wraps a nullable list of permit voucher strings, empty by default.
 */
package com.cysaria.parking.dao.parking

data class Vouchers(
    val permitVouchers: List<String>? = listOf()
)
