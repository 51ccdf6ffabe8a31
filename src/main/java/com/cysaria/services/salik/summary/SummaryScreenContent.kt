/*
 * Lays out the dispute summary step as a top-aligned column: a progress bar first, then the
 * summary content. That content is built from the bundle in the current state, with the view
 * model's navigateToOtpVerification as its click handler.
 */
package com.cysaria.services.salik.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.services.R

internal class SummaryScreenContent(
    private val viewModel: DisputeSummaryViewModel,
    private val state: State<DisputeSummaryState>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The step numbers and the next-step title are fixed here rather than read from state.
            RtaOneStepsProgressBar(
                modifier = Modifier
                    .padding(start = 14.dp, top = 22.dp, end = 14.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                currentStep = 3, numberOfSteps = 4, nextStepTitle = stringResource(R.string.sv_next_verify_otp)
            )

            // Reading state.value here recomposes on state changes. A null bundle still renders:
            // customer details pass as null and the violations become an empty list.
            SummaryContent(
                onClick = viewModel::navigateToOtpVerification,
                customerDetails = state.value.bundle?.customerDetails,
                violationList = state.value.bundle?.violationList ?: listOf(),
                disputeBundle = state.value.bundle
            )
        }
    }
}
