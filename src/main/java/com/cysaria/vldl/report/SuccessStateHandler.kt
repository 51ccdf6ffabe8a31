/*
 * A callback for reporting success, with a next-screen flag and an optional payment result screen
 * extra.
 */
package com.cysaria.vldl.report

import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra

interface SuccessStateHandler {
    fun updateSuccessState(
        moveToNextScreen: Boolean,
        moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra?
    )
}
