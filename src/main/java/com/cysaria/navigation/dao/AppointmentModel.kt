/*
 * Converts Appointment values to and from JSON text with Gson by filling the two parse hooks of
 * its JsonNavType base class.
 */
package com.cysaria.navigation.dao

import com.google.gson.Gson
import com.cysaria.common.dao.JsonNavType
import com.cysaria.common.dao.vldl.Appointment

internal class AppointmentModel : JsonNavType<Appointment>() {
    override fun fromJsonParse(value: String): Appointment {
        return Gson().fromJson(value, Appointment::class.java)
    }

    override fun Appointment.getJsonParse(): String {
        return Gson().toJson(this)
    }
}
