/*
 * Fine lookup response holding BLE or CIS fine details, plus an error code where "500" means no
 * record.
 */
package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.isDateWithinDays
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleFineResponse(
    @Json(name = "BLEFines") val bleFines: BleFinesDetail?,
    @Json(name = "CISFines") val cisFines: CisFines?,
    @Json(name = "errorCode") val errCode: String? = null
){
    val isNoRecordFound
        get() = errCode == "500"

    /**
     * Passes the BLE ticket date, else the CIS issue date, to isDateWithinDays with a 30-day
     * window.
     */
    val isAllowedRequest
        get() = isDateWithinDays(
            date = bleFines?.ticketDate ?: cisFines?.fineIssuedDate.toString(),
            format = FINE_DATE_TIME_FORMAT,
            differenceDays = 30
        )
}
