/*
 * Puts the given center list into the builder in the order it arrives, because
 * InspectionCentersCollector has already sorted it by distance.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

internal class InspectionCentersSetter(private val sorted: List<InspectionCenter>) :
    (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.listInsepctionCenters = sorted
    }
}
