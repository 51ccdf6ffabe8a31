/*
 * Maps the stored phase-history response to BookingDetailsContentImp, and returns null while no
 * response is set.
 */
@file:JvmName("BookingDetailsUiStateKt")

package com.cysaria.vldl.drivingTestScheduling.bookingDetails

import com.cysaria.vldl.dao.drivingTestScheduling.toBookingDetailsContentImp

fun BookingDetailsUiState.toBookingDetailsContent(): BookingDetailsContentImp? =
    phaseHistoryResponse.value?.toBookingDetailsContentImp()
