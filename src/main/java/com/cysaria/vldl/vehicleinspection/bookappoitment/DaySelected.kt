/*
 * Updates the booking-state builder when a day is picked. It stores the day in the builder and in
 * the shared VehicleInspectionManager singleton, recomputes both continue flags, shows the loader
 * and asks the view model for that day's time slots.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType

class DaySelected(private val value: String, private val viewModel: BookAppoitmentViewModel) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(it: BookAppointmentState.Builder) {
        it.apply {
            selectedDay = value
            // Both flags need a day and a time, so picking a day before any time leaves them
            // false.
            continueDateTimeScreen = selectedDay.isNotEmpty() && selectedTime.isNotEmpty()
            VehicleInspectionManager.getInstance().selectedDay = value
            continueInspectionTypeBtn = selectedDay.isNotEmpty() && selectedTime.isNotEmpty()
            loader = true
            // Other-emirate registrations get their slots through a separate view-model call.
            if (VehicleInspectionManager.getInstance().registerVehicleType == RegisterVehicleType.OTHEREMIRATE) {
                viewModel.getOtherEmirateTimeSlot(it.selectedDay)
            }else{
                viewModel.getCenterAvailableTime(it.selectedDay)
            }
        }

    }

}
