/*
 * One parking activity table row; each field is a nullable display string defaulting to null.
 */
package com.cysaria.common.utils.pdfUtils

data class ParkingActivityTransactionRecord(
    val ticketNo: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val zone: String? = null,
    val mobileNo: String? = null,
    val plateInformation: String? = null,
    val channel: String? = null,
    val amount: String? = null
)
