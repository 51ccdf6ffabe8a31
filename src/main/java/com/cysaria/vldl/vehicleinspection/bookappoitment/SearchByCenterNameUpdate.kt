/*
 * Replaces the center list with a list the caller has already filtered, and OnClickMarkerUpdate
 * then matches markers only within that list.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter

internal class SearchByCenterNameUpdate(
    private val filter: List<InspectionCenter>
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.listInsepctionCenters = filter
    }
}
