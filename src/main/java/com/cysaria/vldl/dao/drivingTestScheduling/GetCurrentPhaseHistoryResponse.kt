/*
 * Holds the current-phase history reply, which Moshi parses through its generated adapter, and
 * maps it to the booking-details content shown on screen. The mapping reads only the appointment
 * info nested in productDocument and the two reference-number fields. Any missing piece becomes an
 * empty string, so the mapping returns a result even when data is absent.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.vldl.drivingTestScheduling.bookingDetails.BookingDetailsContentImp
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The property names and JSON keys are crossed: applicationRefNo reads the
 * "applicationReferenceNo" key, while yardApplicationRefNo reads the "applicationRefNo" key. Every
 * field is nullable.
 */
@JsonClass(generateAdapter = true)
data class GetCurrentPhaseHistoryResponse(
    @Json(name = "applicationReferenceNo")
    val applicationRefNo: String?,
    @Json(name = "applicationRefNo")
    val yardApplicationRefNo: String?,
    @Json(name = "duration")
    val duration: Int?,
    @Json(name = "history")
    val history: List<History>?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "productDocument")
    val productDocument: ProductDocument?,
    @Json(name = "productId")
    val productId: Int?,
    @Json(name = "serviceRequestId")
    val serviceRequestId: Int?,
    @Json(name = "syncedEntityId")
    val syncedEntityId: Long?
)

/**
 * Location, date and time come from drivingInstituteSummaryInfo and the slotInfo formatters. Each
 * becomes an empty string when any link in its chain is null.
 */
fun GetCurrentPhaseHistoryResponse.toBookingDetailsContentImp(): BookingDetailsContentImp {
    /**
     * translator is true only when translationLanguage is present; language then
     * prefers it over examLanguage, and applicationReferenceNo prefers applicationRefNo over
     * yardApplicationRefNo.
     */
    return BookingDetailsContentImp(
        translator = (this.productDocument?.appointmentInfo?.translationLanguage != null),
        language = this.productDocument?.appointmentInfo?.translationLanguage?.name
            ?: this.productDocument?.appointmentInfo?.examLanguage?.name
            ?: "",
        location = this.productDocument?.appointmentInfo?.drivingInstituteSummaryInfo?.name
            ?: "",
        date = this.productDocument?.appointmentInfo?.slotInfo?.formatDate() ?: "",
        time = this.productDocument?.appointmentInfo?.slotInfo?.formatTime() ?: "",
        applicationReferenceNo = this.applicationRefNo ?: this.yardApplicationRefNo ?: ""
    )
}
