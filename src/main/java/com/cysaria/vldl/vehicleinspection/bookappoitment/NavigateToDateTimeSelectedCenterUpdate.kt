/*
 * Sets the selected center address from the latitude and longitude of the referenced center,
 * converted to Double.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.vldl.dao.SelectedCenterAddress
import kotlin.jvm.internal.Ref

/**
 * The reference is read when the update runs, not when the update is built.
 */
internal class NavigateToDateTimeSelectedCenterUpdate(
    private val selectedCenter: Ref.ObjectRef<InspectionCenter>
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.selectedCenterAddress = SelectedCenterAddress(
            selectedCenter.element.latitude.toDouble(),
            selectedCenter.element.longitude.toDouble(),
            "",
            ""
        )
    }
}
