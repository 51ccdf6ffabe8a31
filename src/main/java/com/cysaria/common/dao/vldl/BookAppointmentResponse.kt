/*
 * Holds the list of booked appointments, empty unless set.
 */
package com.cysaria.common.dao.vldl

data class BookAppointmentResponse(
    var bookedAppointments: List<BookAppointment> = listOf()
)
