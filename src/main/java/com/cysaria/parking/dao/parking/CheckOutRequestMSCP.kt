/*
 * Holds the ticket number, vpid and integer amount as one immutable checkout value.
 */
package com.cysaria.parking.dao.parking

data class CheckOutRequestMSCP(
    val mscpTicketNumber: String,
    val mscpVpid: Int,
    val amount: Int
)
