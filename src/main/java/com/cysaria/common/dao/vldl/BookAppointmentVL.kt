/*
 * Carries one booking's chassis number, vehicle count and class, and turns itself into URL-encoded
 * JSON through toString.
 */
package com.cysaria.common.dao.vldl

import android.net.Uri
import com.google.gson.Gson

data class BookAppointmentVL(
    var chassisNumber: String? = "",
    var numberOfVehicles: Int,
    var vehicleClass: AllowedVehiclesType? = null
) {
    /**
     * Gson writes the fields as JSON, and Uri.encode escapes that text. This lets an instance go
     * straight into a URI or navigation argument, but it replaces the usual data-class text in
     * logs.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
