/*
 * Hosts the passport step of identity verification. It registers the flow's event sink on the
 * identity view model, resets the shared passport form contract and turns the form's loading and
 * error states into flow events. On continue it hides the keyboard, tells the caller, then asks
 * the view model to validate the current form state. A private overload wraps the shared form
 * component in a fixed layout, and a preview feeds that overload a test contract.
 */
package com.cysaria.vldl.common.identityverification.passport

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.passport.form.CommonPassportFormScreenComponent
import com.cysaria.common.components.passport.form.CommonPassportFormViewModelContract
import com.cysaria.common.components.passport.form.ListenForPassportFormLoadingAndErrorStates
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

@Composable
fun PassportIdentityVerificationScreenContent(
    identityVerificationsViewModel: IdentityVerificationsViewModel,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onProceedClicked: () -> Unit
) {
    val passportFormViewModelContract =
        CommonPassportFormViewModelContract.getInstance()
    // Runs once when this content enters composition. It hands the event sink to the view model
    // and resets the form contract before the user edits anything.
    LaunchedEffectOneTime(key1 = Unit) {
        identityVerificationsViewModel.setMainScreenEvents(onEventsFromIdentityVerificationFlow)
        passportFormViewModelContract.resetData()
    }
    // This is a delegated local, so the continue lambda below reads the latest form state when it
    // is clicked, not a value frozen at composition.
    val passportFormUiState by passportFormViewModelContract.uiState.collectAsState()

    // Each handler is wrapped in remember, keyed on the event callback, so the lambdas stay the
    // same across recompositions and are rebuilt only when the callback changes.
    ListenForPassportFormLoadingAndErrorStates(
        passportFormUiState = passportFormUiState,
        updateLoadingState =
        remember(
            onEventsFromIdentityVerificationFlow,
        ) {
            {
                // A true loading flag maps to LaunchLoader and false maps to ResetLoader.
                onEventsFromIdentityVerificationFlow.invoke(
                    if (it) VLDLEvents.LaunchLoader else VLDLEvents.ResetLoader,
                )
            }
        },
        updateErrorState =
        remember(onEventsFromIdentityVerificationFlow) {
            {
                // Only the raw error message is forwarded to the error sheet.
                onEventsFromIdentityVerificationFlow.invoke(
                    VLDLEvents.ShowErrorSheet(
                        it.rawErrorMessage,
                    ),
                )
            }
        },
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit){
        keyboardController?.hide()  // Hide Keyboard OnLoad
    }
    // Steps run in order: the keyboard is hidden, then the caller is notified, and only then does
    // validation run on the current form state.
    PassportIdentityVerificationScreenContent(
        onContinueButtonClicked = {
            keyboardController?.hide()
            onProceedClicked()
            identityVerificationsViewModel.validatePassportData(
                passportFormUiState,
            )
        },
        passportFormViewModelContract = passportFormViewModelContract,
    )
}


@Composable
private fun PassportIdentityVerificationScreenContent(
    onContinueButtonClicked: () -> Unit,
    passportFormViewModelContract: CommonPassportFormViewModelContract
) {
    // The modifier gives full width, content height and 16dp padding, plus 8dp more on top, so the
    // top inset totals 24dp.
    CommonPassportFormScreenComponent(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .padding(top = 8.dp),
        passportFormViewModelContract = passportFormViewModelContract,
        onContinueButtonClicked = onContinueButtonClicked,
    )
}

/**
 * Uses the contract's test instance, so the preview needs neither the identity view model nor the
 * event sink.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PassportIdentityVerificationScreenContent_Preview() {
    PassportIdentityVerificationScreenContent(
        onContinueButtonClicked = {},
        CommonPassportFormViewModelContract.getTestInstance(),
    )
}
