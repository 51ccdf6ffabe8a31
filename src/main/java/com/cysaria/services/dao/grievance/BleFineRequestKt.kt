/*
 * Builds BLE or CIS fine lookup requests and maps either kind of fine response into one
 * FineDetailsContractor, splitting the response timestamp into separate date and time strings.
 */
@file:JvmName("BleFineRequestKt")

package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.formatDate

const val FINE_DATE_FORMAT = "dd MMM yyyy"
const val FINE_TIME_FORMAT = "hh:mm a"
const val FINE_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
private const val BLE_KEY = "BLE"
private const val CIS_KEY = "CIS"

/**
 * isBle picks both the FineType and the filled key: true sends operatorName and ticketNumber under
 * BLE, false sends only fineNumber under CIS, and the unused arguments are dropped.
 */
fun toCreateBleFineRequest(
    isBle: Boolean,
    fineNumber: String?,
    operatorName: String?,
    ticketNumber: String?
) =
    BleFineRequest(
        fineType = if (isBle) BLE_KEY else CIS_KEY, fine = if (isBle) BleFineDetailRequest(
            ble = BleRequest( operatorName, ticketNumber)
        ) else BleFineDetailRequest(
            cis = BleRequest( fineNumber = fineNumber)
        )
    )


/**
 * Each field prefers the BLE value and falls back to CIS; since toString() on a null CIS value
 * gives the text "null", a field missing from both yields "null" rather than null.
 */
fun BleFineResponse.toFineDetailContractor(fineType: String) =
    FineDetailsContractor(
        fineAmount = bleFines?.amount?.toString() ?: cisFines?.fineAmount.toString(),
        fineStatus = bleFines?.finePaymentStatus ?: cisFines?.fineStatus.toString(),
        fineNumber = bleFines?.transactionId?.toString() ?: cisFines?.fineNumber.toString(),
        fineType = fineType,
        date = formatDate(
            bleFines?.ticketDate ?: cisFines?.fineIssuedDate.toString(),
            FINE_DATE_TIME_FORMAT,
            FINE_DATE_FORMAT
        ),
        time = formatDate(
            bleFines?.ticketDate ?: cisFines?.fineIssuedDate.toString(),
            FINE_DATE_TIME_FORMAT,
            FINE_TIME_FORMAT
        ),
        violationDetails = bleFines?.responseDescription ?: cisFines?.responseMessage?.messageEn.toString(),
        dateTimeWithOutConvert = bleFines?.ticketDate ?: cisFines?.fineIssuedDate.toString()
    )
