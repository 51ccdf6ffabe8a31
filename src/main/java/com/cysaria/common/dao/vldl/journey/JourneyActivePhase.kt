/*
 * String constants compared against activePhase in journey responses; PAYMENT_SUMMARY carries the
 * wire value READY_FOR_PAYMENT.
 */
package com.cysaria.common.dao.vldl.journey

object JourneyActivePhase {
    const val SUBMIT_VEHICLE_REPORT_REQUEST = "SUBMIT_VEHICLE_REPORT_REQUEST"
    const val WAITING_VEHICLE_REPORT = "WAITING_VEHICLE_REPORT"
    const val PAYMENT_SUMMARY = "READY_FOR_PAYMENT"
    const val SENT_FOR_PAYMENT = "SENT_FOR_PAYMENT"
}
