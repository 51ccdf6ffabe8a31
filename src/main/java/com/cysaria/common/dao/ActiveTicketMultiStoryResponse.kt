/*
 * Holds a multi-story parking ticket reply: plate identifiers, entry capture details, and an
 * optional amount, duration, zone, code and slot, plus a display time derived from the entry
 * capture time.
 */
package com.cysaria.common.dao

data class ActiveTicketMultiStoryResponse(
    val buildingName: String,
    val entryCaptureTime: String,
    val entryClientTxnId: String,
    val mscpTicketNumber: String,
    val mscpVpid: String,
    val plateCategoryId: String,
    val plateCodeId: String,
    val plateCode: String? = null,
    val plateEmirateId: String,
    val plateNumber: String,
    val zoneId: String? = null,
    val amount:String? = null,
    val parkingDurationMins:String? = null,
    val parkingSlot: String? = null
) {
    /**
     * Set once at construction and left out of equals and toString, since it sits outside the
     * constructor; an empty capture time skips convertDateTime and yields an empty string.
     */
    val formatCaptureTime = if (entryCaptureTime.isEmpty()) "" else convertDateTime(
        entryCaptureTime, "hh:mm a, dd-MM-yyyy"
    )
}
