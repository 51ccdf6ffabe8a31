/*
 * Booking summary whose date and time arrive as separate strings. The helpers reformat them for
 * display.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.vldl.drivingTestScheduling.common.AppointmentHelperUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Summary(
    @Json(name = "withTranslation")
    val withTranslation: Boolean? = null,

    @Json(name = "examLanguage")
    val examLanguage: String? = null,

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "time")
    val time: String? = null,

    @Json(name = "location")
    val location: String? = null
){
    /**
     * A missing date or time becomes an empty string before parsing. Unlike SlotInfo, no output
     * locale is passed here. The time helper converts 24-hour HH:mm:ss to hh:mm aa.
     */
    fun formatDate() = with(AppointmentHelperUtils) { (this@Summary.date?:"").parseDateTime("yyyy-MM-dd","d MMMM yyyy") }
    fun formatTime() = with(AppointmentHelperUtils) { (this@Summary.time?:"").parseDateTime("HH:mm:ss","hh:mm aa") }
}
