/*
 * Bundles the payment outcome, booking summary and appointment phase state that the driving test
 * success screen needs, so that they can travel together as one navigation argument.
 */
package com.cysaria.vldl.navigation.drivingTestScheduling

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.drivingTestScheduling.bookingSummary.BookingSummaryContentImp

/**
 * Only paymentMethod has a default. The payment reference, booking details, amend flag and payment
 * status must always be supplied.
 */
data class DrivingTestAppointmentSuccessExtra(
    val totalAmountDue: Double?,
    val paymentMethod: PaymentMethod? = null,
    val rtaPaymentReference: String,
    val guestLicensingAuth: LicensingAuth?,
    val currentPhase: DrivingTestAppointmentPhase?,
    val currentPhaseStatus: DrivingTestAppointmentStatus?,
    val bookingDetails: BookingSummaryContentImp,
    val isAmend: Boolean,
    val paymentStatus: PaymentResultStatus
)
