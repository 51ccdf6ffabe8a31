/*
 * Carries an appointment id, inspection service request and fromL2 flag; @Keep stops shrinkers
 * removing it.
 */
package com.cysaria.vldl.dao.vehicleinspection

import androidx.annotation.Keep
import com.cysaria.common.dao.vldl.InspectionBookTypeRequest

@Keep
data class VIApplicationCriteria (
    val fromL2: Boolean,
    val appointmentId: Int,
    val inspectionService: InspectionBookTypeRequest,
)
