package com.cysaria.vldl.vehicle_license_certificate.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Empty box content lambda shared by VehicleLicenseCertificateCommonScreen,
 * so a new lambda is not created for the empty slot.
 */
internal val lambda1: @Composable BoxScope.() -> Unit = {}

/**
 * Second empty box content lambda shared by VehicleLicenseCertificateCommonScreen.
 */
internal val lambda2: @Composable BoxScope.() -> Unit = {}
