/*
 * Lambda that creates the bottom sheet's visibility state, starting hidden.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.runtime.mutableStateOf

internal val showOtpVerificationBottomSheetInitializer = { mutableStateOf(false) }
