/*
 * Turns a parking-fine grievance item into the FineDetailsContractor shape and converts its status
 * code into display text. The JvmName fixes the Java class name that holds these top-level
 * extension functions. The mapper calls getLocalizedStatusString for the status and parses
 * issueDate three times with one input pattern.
 */
@file:JvmName("ParkingFineGrievanceResponseItemKt")

package com.cysaria.services.dao.grievance

import android.content.Context

import com.cysaria.common.R
import com.cysaria.common.utils.formatDate

/**
 * Input pattern for issueDate: day-month-year followed by a 24-hour time with seconds.
 */
private const val PARKING_FINE_DATE_TIME_FORMAT = "dd-MM-yyyy HH:mm:ss"

/**
 * The parking item supplies no location or system number.
 */
fun ParkingFineGrievanceResponseItem.toFineDetailContractor(
    fineType:String,
    context: Context,
    disputeReqNo:String
): FineDetailsContractor {
    // A null issueDate is passed to formatDate as an empty string. Plate fields are renamed on the
    // way: plateType fills plateCategory and plateColor fills plateCode.
    return FineDetailsContractor(
        fineAmount = fineAmount.toString(),
        fineStatus = getLocalizedStatusString(context),
        fineNumber = fineId.toString(),
        fineType = fineType,
        date = formatDate(issueDate ?: "", PARKING_FINE_DATE_TIME_FORMAT,"dd MMM yyyy"),
        time = formatDate(issueDate ?: "", PARKING_FINE_DATE_TIME_FORMAT,"hh:mm a"),
        violationDetails = violationCategory ?: "",
        dateTimeWithOutConvert = formatDate(issueDate ?: "", PARKING_FINE_DATE_TIME_FORMAT,"yyyy-MM-dd'T'HH:mm:ss"),
        vehiclePlate = VehiclePlate(
            plateNumber = plateNumber,
            plateSource = plateSource,
            plateCategory = plateType,
            plateCode = plateColor
        ),
        disputeRequestNumber = disputeReqNo
    )
}

/**
 * Codes "3", "4" and "6" become localized not-paid, paid and cancel texts, taken from two resource
 * modules. Any other code is returned unchanged, and null becomes an empty string.
 */
fun ParkingFineGrievanceResponseItem.getLocalizedStatusString(context: Context): String {
    return when (fineStatus) {
        "3" -> context.getString(com.cysaria.services.R.string.sv_not_paid)
        "4" -> context.getString(com.cysaria.services.R.string.sv_paid)
        "6" -> context.getString(R.string.common_cancel)
        else -> fineStatus ?: ""
    }
}
