/*
 * Keys for the appointment booking flow, including vehicle choice and step updates.
 */
package com.cysaria.common.events

enum class BookAppointmentEvent {
    OnClickBookAppointment,
    OnClickProceedButtonEvent,
    UpdateCurrentStep,
    ChooseVehicle,
    VehicleNumberChanged,
    VehicleNumberFocused

}
