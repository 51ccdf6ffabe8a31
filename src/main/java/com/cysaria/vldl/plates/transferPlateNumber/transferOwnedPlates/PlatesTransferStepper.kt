/*
 * Shows one screen of an owned-plate transfer flow, driven entirely by a StepperOwnedPlateStates
 * value that it only reads. The progress bar takes its step count and position from that state, a
 * fixed buyer-details heading follows, and stepperState chooses which step body is drawn below it.
 * The callbacks are not called here; they are handed down to the step bodies, which call them.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps

// Lays out the stepper progress bar, the buyer details heading and the content for the current step.
@Composable
fun PlatesTransferStepper(
    state: StepperOwnedPlateStates,
    onAction: (String, Any?) -> Unit,
    argument: String,
    onOpenTypeBottomSheet:() -> Unit,
    onOpenLicenceSourceBottomSheet:() -> Unit,
    onContinue:(String,Context) -> Unit
) {
    val totalSteps = state.numberOfSteps

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        val currentStep = state.currentStep
        // At step 0 the progress bar gets an empty next-step title, and at any other step it gets
        // the sales purchase agreement string, so a currentStep of 2 shows that title.
        var currentStepTitle = if (state.currentStep != 0) stringResource(R.string.transfer_plate_sales_purchase_agreement) else ""

        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, top = 22.dp)
                .fillMaxWidth(),
            numberOfSteps = totalSteps,
            currentStep = currentStep,
            nextStepTitle = currentStepTitle,
        )

        Spacer(modifier = Modifier.height(12.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            text = stringResource(R.string.transfer_plate_buyer_details),
            style = RtaOneTheme.typography.bodyBold
        )
        // Only these three TransferSteps values draw content, so any other value leaves the screen
        // with just the bar and heading.
        when(state.stepperState) {
            TransferSteps.CONFIRM_BUYER -> {
                // The wrapping lambdas forward their arguments unchanged, so the buyer step sees
                // the same bottom-sheet and continue behaviour the caller supplied.
                CurrentStepContent(
                    state,
                    argument,
                    onAction,
                    { onOpenTypeBottomSheet() },
                    { onOpenLicenceSourceBottomSheet() },
                    { arg, context -> onContinue(arg, context) }
                )
            }
            TransferSteps.CONFIRM_PLATE_TRANSFER -> {
                // The confirmation step receives onAction and argument but none of the
                // bottom-sheet or continue callbacks.
                ConfirmationContent(state,onAction, argument)
            }
            TransferSteps.WAITING_FOR_SIGNING -> {
                // The waiting step gets only the state, so it cannot trigger any of this
                // function's callbacks.
                WaitingForSigningContent(state)
            }
            else -> {}
        }

    }
}
