/*
 * Holds the fee data for one vehicle entry and, when built, derives display values from it: a
 * formatted capture time, the current Dubai time and a chargeable hour count.
 */
package com.cysaria.common.dao

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class GetPaymentFeeResponseMSCP(
    val amount: String? = "",
    val buildingName: String,
    val entryCaptureTime: String,
    val entryClientTxnId: String,
    val mscpTicketNumber: String,
    val mscpVpid: String,
    val paymentStatus: String,
    val plateCategoryId: String,
    val plateCodeId: String,
    val plateEmirateId: String,
    val plateNumber: String,
    val plateCode: String ?= null,
    val parkingDurationMins: String? = null,

    ) {
    /**
     * An empty capture time yields an empty string without calling convertDateTime.
     */
    val formatCaptureTime: String =
        if (entryCaptureTime.isNullOrEmpty()) "" else convertDateTime(entryCaptureTime)

    /**
     * Computed once at construction, so it keeps that moment and does not advance later.
     */
    val currentDateTime: String = getCurrentTimeInDubaiFormat()

    /**
     * Stays null when no parking duration is given.
     */
    val chargeAbleHour: Int?= parkingDurationMins?.let { convertToHour(it) }

    private fun getCurrentTimeInDubaiFormat(): String {
        val dubaiTimeZone = TimeZone.getTimeZone("Asia/Dubai")
        // hh with a gives a 12-hour clock with an AM/PM marker, kept in English by Locale.ENGLISH.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy, hh:mma", Locale.ENGLISH)
        dateFormat.timeZone = dubaiTimeZone
        return dateFormat.format(Date())
    }

}
