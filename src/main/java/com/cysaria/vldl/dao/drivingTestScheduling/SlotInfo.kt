/*
 * Holds one offered test slot as Moshi decodes it: a reference number plus a timestamp in
 * yyyy-MM-dd'T'HH:mm:ss form, which the two helpers reformat for display.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.vldl.drivingTestScheduling.common.AppointmentHelperUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class SlotInfo(
    @Json(name = "dateAndTime")
    val dateAndTime: String?,
    @Json(name = "referenceNo")
    val referenceNo: String?
){
    /**
     * Writes the day, full month name and year, with month names in the device's default locale.
     */
    fun formatDate(): String{
        val locale = Locale.getDefault()
        return with(AppointmentHelperUtils) { dateAndTime.parseDateTime("yyyy-MM-dd'T'HH:mm:ss","d MMMM yyyy",outputLocale = locale) }
    }
    /**
     * Reads the same input pattern but keeps only the time, as a 12-hour clock with a marker.
     */
    fun formatTime(): String{
        val locale = Locale.getDefault()
        return with(AppointmentHelperUtils) { dateAndTime.parseDateTime("yyyy-MM-dd'T'HH:mm:ss","hh:mm aa",outputLocale = locale) }

    }
}
