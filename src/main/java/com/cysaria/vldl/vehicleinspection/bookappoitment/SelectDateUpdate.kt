/*
 * Stores the chosen day, enables continue only when a time is also set, then asks the view model
 * for that day's available times.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class SelectDateUpdate(
    private val date: String,
    private val viewModel: BookAppoitmentViewModel
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.selectedDay = date
        builder.continueInspectionTypeBtn =
            builder.selectedDay.isNotEmpty() && builder.selectedTime.isNotEmpty()
        viewModel.getCenterAvailableTime(builder.selectedDay)
    }
}
