/*
 * Lays out the review and signature step as one column: a step-two stepper on top, a scrolling
 * review of the application, and the UAE PASS signing button pinned below it. The view model, UI
 * state and journey data go to both the review item and the button. The terms callback reaches the
 * review item wrapped in OpenTermAndConditionAction.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.cancel_vehicle_registration.common.StepperForCancelRegistration

/**
 * The body of the review and signature step: the stepper, the scrolling review of the
 * application with the terms checkbox, and the UAE PASS signing button below it.
 */
@Composable
internal fun ScreenContent(
    reviewAndSignatureViewModel: ReviewAndSignatureScreenVM,
    uiState: ReviewAndSignatureScreenState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    journeyResponse: CancelVehicleRegistrationScreenExtra,
    onOpenTermAndCondition: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        StepperForCancelRegistration(R.string.spr_text_step_2, 2)
        // The 0.87 and 0.13 weights split the height left under the stepper. For example, 1000dp
        // remaining gives 870dp to the list and 130dp to the button area.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(0.87f), verticalArrangement = Arrangement.Top) {
            item {
                // A single item holds the whole review, so it scrolls as one block.
                ReviewAndSignatureItem(
                    extra = journeyResponse,
                    viewState = uiState,
                    onOpenTermAndCondition = OpenTermAndConditionAction(onOpenTermAndCondition),
                    viewModel = reviewAndSignatureViewModel
                )
            }
        }
        // The weight decides this area's height, so wrapContentHeight only aligns the button
        // inside it.
        Column(modifier = Modifier.wrapContentHeight().weight(0.13f)) {
            UaePassComponent(reviewAndSignatureViewModel, onClickNextButton, journeyResponse)
        }
    }
}
