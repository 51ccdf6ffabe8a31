/*
 * Writes each CommonEvent's toString to the error log under a fixed tag, and does nothing else.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.util.Log

import com.cysaria.common.events.CommonEvent

private class LogCommonEvent : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        Log.e("OtpVerificationSheetEvents", it.toString())
    }
}
