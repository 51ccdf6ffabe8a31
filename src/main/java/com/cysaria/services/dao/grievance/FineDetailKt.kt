/*
 * Provides sample fine objects filled with generated placeholder text for use where real data is
 * not needed. It also holds a paid-status check that compares a contractor fine's status against
 * localized strings, and a builder for toll fine entries with fixed defaults.
 */
@file:JvmName("FineDetailKt")

package com.cysaria.services.dao.grievance

import android.content.Context
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.services.R

private const val FINE_DETAIL_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
private const val FINE_DETAIL_DATE_FORMAT = "dd MMM yyyy hh:mm:ss a"

/**
 * Sample FineDetail with generated placeholder words in its text fields; its appliedDate follows
 * the pattern that formattedTime parses.
 */
val dummyFineDetail = FineDetail(
    refId = generateLoremIpsum(2),
    fineNumber = generateLoremIpsum(2),
    appliedDate = "2025-05-08T14:22:01.032Z",
    fineType = generateLoremIpsum(2),
    fineAmount = 200,
    status = generateLoremIpsum(2)
)

/**
 * Sample contractor fine with a nested plate; its date and time are already in display form,
 * separate from the raw dateTimeWithOutConvert value.
 */
val dummyFine = FineDetailsContractor(
    fineStatus = generateLoremIpsum(2),
    fineAmount = generateLoremIpsum(2),
    fineNumber = generateLoremIpsum(2),
    fineType = "PTA Passenger Fine",
    date = "29 Apr 2025",
    time = "10:19 AM",
    violationDetails = generateLoremIpsum(7),
    dateTimeWithOutConvert = "2023-01-26T09:59:42",
    vehiclePlate = VehiclePlate(
        plateNumber = "34455",
        plateSource = "1",
        plateCode = "1",
        plateCategory = "12"
    )
)

fun FineDetailsContractor.isFinePaid(context: Context): Boolean {
    // Only an explicit "paid" status counts as paid; "not paid" and anything else are unpaid
    return when (fineStatus.lowercase()) {
        // Both sides are lowercased before matching, so a status that differs from the sv_paid
        // string only in letter case still counts as paid.
        context.getString(R.string.sv_paid).lowercase() -> true
        context.getString(R.string.sv_not_paid).lowercase() -> false
        else -> false
    }
}

/**
 * Builds a toll fine with an unpaid status, a zero amount and fixed sample date and time; only the
 * fine and ticket numbers come from the caller.
 */
fun tollFineContractor(fineNumber: String, ticketNumber: String): FineDetailsContractor {
    return FineDetailsContractor(
        fineStatus = "not_paid",
        fineAmount = "0.0",
        fineNumber = fineNumber,
        fineType = "SALIK",
        date = "29 Apr 2025",
        time = "10:19 AM",
        violationDetails = "",
        dateTimeWithOutConvert = "2023-01-26T09:59:42",
        ticketNumber = ticketNumber
    )
}
