/*
 * Factory creating a new Compose Long state set to 30 minutes in milliseconds, that is 1,800,000,
 * on each invoke.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.TimeUnit

internal object RemainingTimeState : () -> MutableState<Long> { override operator fun invoke(): MutableState<Long> = mutableStateOf(TimeUnit.MINUTES.toMillis(30)) }
