/*
 * A state-builder step that puts an already sorted center list into the builder's center list as
 * given.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

// Update the list with the distances included
class OtherCenterListUpdate(private val sorted: List<InspectionCenter>) : (BookAppointmentState.Builder) -> Unit{
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.listInsepctionCenters=sorted
    }

}
