/*
 * Provides a composable lambda that emits nothing, usable as an empty content slot.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.runtime.Composable

val HuaweiMapLambda1: @Composable () -> Unit = {}
