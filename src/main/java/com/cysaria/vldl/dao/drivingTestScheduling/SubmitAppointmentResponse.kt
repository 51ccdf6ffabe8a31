/*
 * Decodes the booking reply: a summary, payment details, a skip-payment flag and an sptrn value,
 * all null when absent. toBookingDetailsSection turns the summary into a BookingSummaryContentImp.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryContentImp
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitAppointmentResponse(
    @Json(name = "summary")
    val summary: Summary? = null,

    @Json(name = "payment")
    val payment: Payment? = null,

    @Json(name = "skipPay")
    val skipPay: Boolean? = null,

    @Json(name = "sptrn")
    val sptrn : String? = null
){
    /**
     * The caller supplies examLanguage, so the summary's own field is not used. With no summary,
     * location becomes empty and the other fields stay null.
     */
    fun toBookingDetailsSection(examLanguage:String):BookingSummaryContentImp{
       return BookingSummaryContentImp(
            translator = this.summary?.withTranslation,
            language = examLanguage,
            location = this.summary?.location ?: "",
            date = this.summary?.formatDate(),
            time = this.summary?.formatTime()
        )
    }
}
