/*
 * Holds parking purchase fields, many of them nullable, and maps them into an InitiatePurchase,
 * taking the display fields zoneNo, plateCode, plateEmirate, formattedDuration and ticketFlow from
 * the caller's arguments.
 */
package com.cysaria.common.dao

data class ParkingInitiatePurchaseResponse(
    val amount: Int,
    val expiryTime: Long,
    val holiday: Boolean,
    val lang: String?,
    val parentId: Int?,
    val parkingDuration: Int?,
    val paymentId: Int,
    val paymentType: String?,
    val plateCategoryId: Int?,
    val plateCodeId: Int?,
    val plateEmirateId: Int?,
    val plateNumber: String?,
    val startTime: Long,
    val totalDuration: Int,
    val txnId: String?,
    val vpId: Int,
    val vpType: String?,
    val zoneCode: String?,
    val url: String?
) {
    /**
     * Nullable numbers become 0, and plateNumber and vpType become empty strings. lang,
     * paymentType, txnId and zoneCode instead go through toString(), so a null there becomes the
     * text "null". For example, parentId null gives 0, but txnId null gives "null".
     */
    fun toInitiatePurchase(
        zoneNo: String = "",
        plateCode: String = "",
        plateEmirate: String = "",
        formattedDuration: String = "",
        ticketFlow: String = "PurchaseTicketFromParking"
    ): InitiatePurchase {
        // msisdn, smartPhoneAppId and statusDesc get fixed literal text, and statusCode is always
        // 0; no field of this response feeds them.
        return InitiatePurchase(
            amount = this.amount,
            expiryTime = this.expiryTime,
            holiday = this.holiday,
            lang = this.lang.toString(),
            msisdn = "msisdn",
            parentId = this.parentId ?: 0,
            parkingDuration = this.parkingDuration ?: 0,
            paymentId = this.paymentId,
            paymentType = this.paymentType.toString(),
            plateCategoryId = this.plateCategoryId ?: 0,
            plateCodeId = this.plateCodeId ?: 0,
            plateEmirateId = this.plateEmirateId ?: 0,
            plateNumber = this.plateNumber ?: "",
            smartPhoneAppId = "smartPhoneAppId",
            startTime = this.startTime,
            statusCode = 0,
            statusDesc = "statusDesc",
            totalDuration = this.totalDuration,
            txnId = this.txnId.toString(),
            vpId = this.vpId,
            vpType = this.vpType ?: "",
            zoneCode = this.zoneCode.toString(),
            zoneNo = zoneNo,
            plateCode = plateCode,
            plateEmirate = plateEmirate,
            formattedDuration = formattedDuration,
            ticketFlow = ticketFlow
        )

    }
}
