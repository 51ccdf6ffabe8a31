/*
 * Builder step that stores the chosen center address and, in the same step, marks the map as not
 * moving.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.dao.SelectedCenterAddress

internal class CenterAddressSetter(
    private val selectedAddress: SelectedCenterAddress,
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.selectedCenterAddress = selectedAddress
        builder.isMapMoving = false
    }
}
