/*
 * Records a chosen time-slot label and recomputes both continue flags from day and time. When an
 * availableTime entry's formatted range equals the label, that slot's start, end, label and first
 * lane go into the VehicleInspectionManager singleton.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.manager.VehicleInspectionManager

class TimeSelected(private val value: String) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(it: BookAppointmentState.Builder) {
        it.apply {
            selectedTime = value
            continueDateTimeScreen = selectedDay.isNotEmpty() && selectedTime.isNotEmpty()
            // With no matching slot, the manager keeps its earlier values while selectedTime still
            // changes.
            val chosenDate = availableTime.find { it.formatTimeRange() == value }
            chosenDate?.let {
                VehicleInspectionManager.getInstance().dateTimeFrom = it.startTime
                VehicleInspectionManager.getInstance().dateTimeTo = it.endTime
                VehicleInspectionManager.getInstance().selectedTime = value
                // Only the first lane id is kept; an empty lane list leaves laneID as it was.
                if(it.laneId.isNotEmpty()){
                    VehicleInspectionManager.getInstance().laneID = it.laneId[0].toInt()
                }
            }
            continueInspectionTypeBtn = selectedDay.isNotEmpty() && selectedTime.isNotEmpty()
        }
    }

}
