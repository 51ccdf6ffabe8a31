/*
 * Holds the status and outcome of a driving test. Its booking and result dates are reformatted
 * through the phase-tracker date helper.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.cysaria.vldl.drivingTestScheduling.common.AppointmentHelperUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestResult(
    @Json(name = "status")
    val status: String?,
    @Json(name = "result")
    val result: DrivingTestAppointmentStatus?,
    @Json(name = "resultDate")
    val resultDate: String?,
    @Json(name = "bookingDate")
    val bookingDate: String?
){
    /**
     * A null date becomes an empty string first, so the helper always receives a non-null String.
     */
    fun formatBookingDate() = with(AppointmentHelperUtils) { (this@TestResult.bookingDate?:"").toFormatPhaseTrackerDateTime() }
    fun formatResultDate() = with(AppointmentHelperUtils) { (this@TestResult.resultDate?:"").toFormatPhaseTrackerDateTime() }
}
