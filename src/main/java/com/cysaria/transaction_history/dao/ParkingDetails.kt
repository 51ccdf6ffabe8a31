/*
 * Describes one parking payment as mutable, nullable fields that all start as null.
 */
package com.cysaria.transaction_history.dao

/**
 * Amounts, dates, duration and paid-until time are all kept as strings, so comparing or adding
 * them needs parsing first.
 */
data class ParkingDetails(
    var transactionReference: String? = null,
    var transactionAmount: String? = null,
    var status: String? = null,
    var paidBy: String? = null,
    var accountNumber: String? = null,
    var datePayment: String? = null,
    var ticketNumber: String? = null,
    var type: String? = null,
    var plate: String? = null,
    var parkingZone:String? = null,
    var duration:String? = null,
    var paidUntil:String? = null,
    var channel: String? = null,
)
