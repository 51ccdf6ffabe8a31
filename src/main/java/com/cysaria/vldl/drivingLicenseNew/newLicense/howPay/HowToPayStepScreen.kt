/*
 * Shows the "how to pay" step of a new driving licence application: the user picks one payment
 * option from radio buttons and then proceeds or goes back. HowToPayStepScreen gets the view
 * model, collects its UI state and builds a ScreenCallbacks object. ScreenContent and
 * MainScreenContent render from that state and report events only through those callbacks. The
 * chosen option is written into the state's selectedHowToPayPaymentOptions holder. Proceed reads
 * that holder and, for the driving school option, starts a view model request before moving on.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions

@Composable
fun HowToPayStepScreen(
    navController: NavController,
    extra : HowToPayStepScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (paymentOptions: NewDriverLicensePaymentOptions) -> Unit
) {
    // The view model comes from Hilt and belongs to the current ViewModelStoreOwner, so it
    // outlives recompositions of this screen.
    val viewModel = hiltViewModel<HowToPayStepViewModel>()
    // Each new emission of uiState recomposes the screen, so the callbacks always read the latest
    // state object.
    val uiState = viewModel.uiState.collectAsState()

    val screenCallbacks = object: ScreenCallbacks {

        override val onResetIsShowErrorBottomSheet: () -> Unit = viewModel::resetIsShowErrorBottomSheet

        // The getter builds a new lambda on each access; it writes the choice into the holder
        // inside the current state, which enables Proceed.
        override val onPaymentOptionsSelected: (NewDriverLicensePaymentOptions) -> Unit
            get() = {
                uiState.value.selectedHowToPayPaymentOptions.value = it
            }
        override val onClickBackButton: () -> Unit = onClickBackButton


        // Does nothing while no option is selected, matching the disabled Proceed button.
        override val onClickNextButton: () -> Unit = {
            uiState.value.selectedHowToPayPaymentOptions.value?.let {
                // Only PAY_AT_DRIVING_SCHOOL starts a request; any other option does nothing here.
                when(it){
                    NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL -> {
                        // Moving on happens only in the callback given to
                        // getInitiateDiTrainingFees, after the view model has handled the fee
                        // request, not right after the click.
                        viewModel.getInitiateDiTrainingFees(extra.guestLicensingAuth,extra.appReferenceNo,it) {
                            onClickNextButton(
                                it
                            )
                        }
                    }
                }
            }
        }


    }

    ScreenContent(
        uiState = uiState.value, screenCallbacks = screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    uiState: HowToPayStepUiState,
    screenCallbacks: ScreenCallbacks
) {
    // The common screen supplies the title bar and error bottom sheet; the step content goes in
    // its trailing slot.
    NewDriverLicenseCommonScreen(
        state = uiState.commonUiState,
        title = stringResource(com.cysaria.common.R.string.title_how_to_pay),
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        onClickBackButton = screenCallbacks.onClickBackButton
    ) {
        MainScreenContent(
            callbacks = screenCallbacks,
            state = uiState,
            paymentOptions = uiState.selectedHowToPayPaymentOptions.value
        )
    }
}

@Composable
private fun MainScreenContent(
    callbacks: ScreenCallbacks,
    state: HowToPayStepUiState,
    paymentOptions: NewDriverLicensePaymentOptions?
) {
    Column {
        // Weight 1f lets this scrolling area take all height not used by the bottom buttons, which
        // stay pinned below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(com.cysaria.common.R.string.label_how_to_pay),
                modifier = Modifier.padding(vertical = 16.dp),
                style = RtaOneTheme.typography.subheadBold
            )
            // Keyed on the state's option, so this local copy resets whenever that value changes
            // and survives configuration changes otherwise.
            var selectedPaymentsOptions by rememberSaveable(paymentOptions) {
                mutableStateOf(
                    paymentOptions
                )
            }
            HandleDrivingLicensePaymentOptionsRadioButtonGroup(
                amount = "0",
                selectedPaymentsOptions
            ) {
                // The local copy updates first so the radio group redraws at once; the callback
                // then stores the choice in the shared state.
                selectedPaymentsOptions = it
                callbacks.onPaymentOptionsSelected(it)
            }
        }
        // Proceed is enabled only once the state holds a selected option.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.selectedHowToPayPaymentOptions.value != null,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton,
        )
    }
}

@Composable
private fun HandleDrivingLicensePaymentOptionsRadioButtonGroup(
    amount: String,
    selectedPaymentsOptions: NewDriverLicensePaymentOptions?,
    onPaymentOptionsSelected: (NewDriverLicensePaymentOptions) -> Unit
) {
    // One radio box is shown for each option, in enum order, each with its own title and
    // description resources.
    NewDriverLicensePaymentOptions.values().forEach { paymentOptions ->
        val formattedAmount = stringResource(id = com.cysaria.common.R.string.commom_currency, amount)
        val formattedDescription = stringResource(
            id = paymentOptions.descriptionResId,
            formattedAmount
        )
        // Remembered per description text, so the styled string is rebuilt only when the resolved
        // text changes.
        val styledDescription = remember(formattedDescription) {
            buildBoldStyledString(
                formattedDescription,
                formattedAmount
            )
        }

        RadioButtonBoxWithTextAndDescription(
            title = stringResource(id = paymentOptions.titleResId),
            description = styledDescription.text,
            isSelected = paymentOptions == selectedPaymentsOptions,
            modifier = Modifier.fillMaxWidth(),
            onSelect = {
                if (selectedPaymentsOptions != paymentOptions) onPaymentOptionsSelected(
                    paymentOptions
                )
            }
        )
    }
}

/**
 * Formats baseString with boldText, then bolds the first place boldText appears; if formattedText
 * is "Fee: 5 X" and boldText is "5 X", start is 5 and the bold range is 5 to 8.
 */
private fun buildBoldStyledString(
    baseString: String,
    boldText: String,
    boldStyle: SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)
): AnnotatedString {
    val formattedText = String.format(baseString, boldText)
    val startIndex = formattedText.indexOf(boldText)

    return if (startIndex != -1) {
        buildAnnotatedString {
            append(formattedText)
            addStyle(boldStyle, startIndex, startIndex + boldText.length)
        }
    } else {
        // If boldText is not found, return the formatted string without styling
        AnnotatedString(formattedText)
    }
}

/**
 * Preview draws the layout with a default state and test callbacks, with no view model or
 * navigation.
 */
@Preview(apiLevel = 34, showSystemUi = true)
@Composable
private fun ScreenTest_Preview() {
    ScreenContent(
        uiState = HowToPayStepUiState(),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
