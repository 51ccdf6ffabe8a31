/*
 * Appointment booking record whose toString yields JSON percent-encoded for use inside a URI.
 */
package com.cysaria.common.dao.vldl

import android.net.Uri
import com.google.gson.Gson

data class BookAppointment(
    val applicationRefNo: String,
    val activePhase: String,
    val status: String,
    val applicationCriteria: AppointmentApplicationCriteria
) {
    override fun toString(): String {
        // Gson serialises the properties, nested criteria included.
        val json = Gson().toJson(this)
        return Uri.encode(json)
    }
}
