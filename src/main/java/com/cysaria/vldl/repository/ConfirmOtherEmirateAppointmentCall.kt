/*
 * Passes the application reference straight to service.confirmOtherEmirateAppointment and returns
 * its result unchanged.
 */
package com.cysaria.vldl.repository

internal suspend fun VehicleInspectionRepository.confirmOtherEmirateAppointmentCall(applicationRef:String) =
    service.confirmOtherEmirateAppointment(applicationRef)
