/*
 * Converts a parsed fine inquiry into the display model and splits its single timestamp into
 * separate date and time strings.
 */
package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.formatDate

/**
 * A missing amount, status, number or date becomes an empty string, while the description and
 * identity fields pass through unchanged.
 */
fun FineInquiryResponse.toFineDetailContractor(fineType: String) : FineDetailsContractor {
    // The caller supplies fineType; the unformatted timestamp is kept in dateTimeWithOutConvert
    // next to the formatted pieces.
    return FineDetailsContractor(
        fineAmount = this.fineAmount.orEmpty(),
        fineStatus = this.fineStatus.orEmpty(),
        fineNumber = this.fineNumber.orEmpty(),
        fineType =fineType,
        date = formatDate(this.fineDate.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"),
        time = formatDate(this.fineDate.orEmpty(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a"),
        violationDetails = this.fineDescription,
        dateTimeWithOutConvert = this.fineDate.orEmpty(),
        eID = this.inquiryResponse.fineDetailsResult?.emiratesId,
        passport = this.inquiryResponse.fineDetailsResult?.passportNo,
        vehiclePlate = this.inquiryResponse.fineDetailsResult?.vehiclePlate
    )
}
