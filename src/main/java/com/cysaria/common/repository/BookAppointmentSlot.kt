/*
 * Books an appointment slot by passing the auth type, auth payload and request unchanged to the
 * service.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse

import retrofit2.Response

suspend fun VLDLCommonRepository.bookAppointmentSlot(
    licencingAuthType: String,
    licencingAuthPayload: String,
    bookAppointmentSlotRequest: BookAppointmentSlotRequest
): Response<BookAppointmentSlotResponse> {
    // The service method is named for inspection appointments, and its raw Response is returned
    // without a success check.
    return service.bookInspectionAppointment(
        licencingAuthType,
        licencingAuthPayload,
        bookAppointmentSlotRequest
    )
}
