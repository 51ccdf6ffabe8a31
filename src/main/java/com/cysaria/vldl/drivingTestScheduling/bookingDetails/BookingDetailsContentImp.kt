/*
 * Holds the details of one booking, and every field is nullable and defaults to null when absent.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails

data class BookingDetailsContentImp(
    val translator: Boolean? = null,
    val language: String? = null,
    val location: String? = null,
    val date: String? = null,
    val time: String? = null,
    val applicationReferenceNo: String? = null,
)
