/*
 * Supplies an event sink that ignores every CommonEvent it receives.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import com.cysaria.common.events.CommonEvent

internal val otpVerificationContentNoOpEvents: (CommonEvent) -> Unit = {}
