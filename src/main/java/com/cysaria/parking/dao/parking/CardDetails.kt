/*
 * Describes a stored card; all four fields are required and non-null.
 */
package com.cysaria.parking.dao.parking

data class CardDetails(
        val cardExist: Boolean,
        val cardExpiryDate: String,
        val cardNumber: String,
        val cardType: String
)
