/*
 * Builder update copying the given camera-moving flag into the state's isMapMoving field.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class CameraMovingState(
    private val cameraMoving: Boolean
): (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.isMapMoving = cameraMoving
    }
}
