/*
 * Renders a four-step progress bar for the cancellation flow, marking the caller's current step
 * and an optional next-step title.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.RtaOneStepsProgressBar

@Composable
fun StepperForCancelRegistration(
    @StringRes title: Int = 0, currentStep: Int
) {
    // The cancel registration flow always has four steps
    val steps by remember {
        derivedStateOf { 4 }
    }
    // A title of 0, the default, yields an empty string rather than calling stringResource,
    // because 0 is not a valid resource id and resolving it would throw.
    RtaOneStepsProgressBar(
        modifier = Modifier.padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
        numberOfSteps = steps,
        currentStep = currentStep,
        nextStepTitle = if (title == 0) "" else stringResource(title)
    )
}
