/*
 * Creates Compose-observable Boolean state starting at false; writing its value recomposes any
 * readers.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("unused")
private fun createTermAndConditionVisibleState(): MutableState<Boolean> = mutableStateOf(false)
