/*
 * Builder step that stores the given center address and marks the map as not moving, with the same
 * body as CenterAddressSetter.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.dao.SelectedCenterAddress

internal class FallbackCenterAddressSetter(
    private val selectedAddress: SelectedCenterAddress,
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.selectedCenterAddress = selectedAddress
        builder.isMapMoving = false
    }
}
