/*
 * Builds the Compose screen where a user types a new email twice, checks it with an OTP sheet and
 * then hands the new address back to the caller. The entry composable gets a Hilt view model,
 * starts the initial load for the reference number and collects uiState. It renders everything
 * through extension functions on that state snapshot. Text edits go to the model as CommonEvent
 * values. The confirm button opens the OTP sheet only when the model reports the email is valid
 * and matching. A successful OTP calls requestConfirmEmailApi, and the screen then waits for the
 * state's isChangeEmailSuccessfully flag before calling onSuccessEmailChange.
 */
package com.cysaria.vldl.report.emailauthentication

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.cysaria.common.R as CommonR
import com.cysaria.vldl.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.TextFieldType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.otpverification.GenericOtpVerificationScreen
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.DefaultErrorTextView

@Composable
fun VehicleReportChangeEmailScreen(
    applicationRefNumber: String,
    navController: NavHostController,
    onSuccessEmailChange: (String) -> Unit,
) {
    val model: VehicleReportChangeEmailViewModel = hiltViewModel()
    // This call runs on every recomposition, but the LaunchedEffect inside it is keyed on
    // applicationRefNumber. The load therefore runs on first composition and again only when the
    // reference number changes.
    model.UpdateInitialEmailScreen(applicationRefNumber)
    val state by model.uiState.collectAsState()
    // Whether the OTP sheet is open is kept here with remember rather than in the view model. It
    // survives recomposition but is reset when this composable leaves the composition.
    var showBottomSheet by remember { mutableStateOf(value = false) }

    state.EmailVerificationScreen(
        commonEvents = model::handleEvents,
        onClickBackButton = {
            navController.navigateUp()
        },
        onClickConfirmButton = {
            if (model.isEmailValidAndMatching()) {
                // If the check fails, nothing happens here; any error text comes from the state's
                // isEmailValidationError and emailAddressStringError.
                showBottomSheet = true
            }
        },
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet
    )

    // The address sent for OTP is state.filledEmail, the first field, not the confirmation field.
    OpenOtpVerificationScreen(
        emailOrPhonePayload = state.filledEmail,
        isShowOtpVerificationBottomSheet = showBottomSheet,
        onBottomSheetDismiss = {
            showBottomSheet = false
        },
        onSuccessVerification = model::requestConfirmEmailApi,
    )

    // The flag is read into a local so the effect key and the check inside the effect use the same
    // value.
    val isChangeEmailSuccessfully = state.isChangeEmailSuccessfully
    LaunchedEffectOneTime(isChangeEmailSuccessfully) {
        // The body acts only on true, so an effect run while the flag is false does nothing.
        if (isChangeEmailSuccessfully) {
            onSuccessEmailChange(state.filledEmail)
            // Closes the OTP sheet after reporting success, so it does not stay open over the next
            // screen.
            showBottomSheet = false
        }
    }
}

/**
 * isEmail defaults to true and no caller in this file overrides it, so the shared OTP screen
 * always runs in email mode here.
 */
@Composable
private fun OpenOtpVerificationScreen(
    isEmail: Boolean = true,
    emailOrPhonePayload: String,
    isShowOtpVerificationBottomSheet: Boolean,
    onBottomSheetDismiss: () -> Unit,
    onSuccessVerification: () -> Unit
) {
    // When the flag is false, nothing is composed, so dismissing the sheet removes it from the
    // composition entirely.
    if (isShowOtpVerificationBottomSheet) {
        GenericOtpVerificationScreen(
            isEmail = isEmail,
            emailOrPhonePayload = emailOrPhonePayload,
            onBottomSheetDismiss = onBottomSheetDismiss,
            onSuccessVerification = onSuccessVerification
        )
    }
}

/**
 * Loads the initial email data whenever the application reference number changes.
 */
@Composable
private fun VehicleReportChangeEmailViewModel.UpdateInitialEmailScreen(applicationRefNumber: String) {
    LaunchedEffect(key1 = applicationRefNumber) {
        updateInitialEmailScreen(applicationRefNumber)
    }
}

/**
 * Renders the whole form from one UI state snapshot. The system back press and the top bar's up
 * arrow both call onClickBackButton, so they leave the screen the same way.
 */
@Composable
private fun VehicleReportChangeEmailUiState.EmailVerificationScreen(
    commonEvents: (CommonEvent) -> Unit,
    onClickBackButton: () -> Unit,
    onClickConfirmButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    ManageBackPress(onBackPressed = onClickBackButton)
    // The loader wraps the Scaffold and is driven by isLoading. The Scaffold's inner padding is
    // passed to the content so the form does not sit under the top bar.
    CustomLoaderComponent(
        showLoader = isLoading,
        content = {
            Scaffold(
                topBar = {
                    TopAppBar(onNavigateUp = onClickBackButton)
                },
                content = {
                    MailContentScreen(
                        modifier = Modifier.padding(it),
                        state = this,
                        commonEvents = commonEvents,
                        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
                        onClickConfirmButton = onClickConfirmButton
                    )
                }
            )
        }
    )
}


@Composable
internal fun TopAppBar(
    onNavigateUp: () -> Unit
) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(CommonR.string.common_change_email),
        onNavigationUp = { onNavigateUp() }
    )
}

/**
 * Routes the system back gesture to the same callback as the toolbar, so back behaviour is defined
 * in one place.
 */
@Composable
private fun ManageBackPress(onBackPressed: () -> Unit) {
    BackPressHandler(onBackPressed = onBackPressed)
}


@Composable
internal fun MailContentScreen(
    modifier: Modifier,
    state: VehicleReportChangeEmailUiState,
    commonEvents: (CommonEvent) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickConfirmButton: () -> Unit
) {
    // The horizontal and bottom padding are applied before fillMaxSize, so the column fills the
    // space inside a 16 dp margin.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .fillMaxSize()
    ) {
        TitleContentScreen()

        // ContentScreen is a ColumnScope extension so it can use weight and keep the button below
        // it on screen.
        ContentScreen(state, commonEvents, onResetIsShowErrorBottomSheet)

        BottomContentScreen(state, onClickConfirmButton)
    }
}


@Composable
private fun TitleContentScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.change_email_title),
            style = RtaOneTypography().bodyBold
        )
    }
}

/**
 * The button is disabled while isEmailValidationError is true. A click still goes through
 * isEmailValidAndMatching in the entry composable, so an enabled button does not by itself open
 * the OTP sheet.
 */
@Composable
private fun BottomContentScreen(
    state: VehicleReportChangeEmailUiState,
    onClickConfirmButton: () -> Unit
) {
    RtaOneTextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        buttonData = {
            PrimaryButton(
                onClick = onClickConfirmButton,
                enabled = !state.isEmailValidationError,
                text = stringResource(id = CommonR.string.common_confirm),
            )
        }
    )
}

/**
 * weight(1f, fill = false) lets the fields take at most the height left over after the title and
 * button, without being stretched to fill it.
 */
@Composable
private fun ColumnScope.ContentScreen(
    state: VehicleReportChangeEmailUiState,
    events: (CommonEvent) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(weight = 1f, fill = false)
    ) {
        // Each keystroke sends the enum name of TextFieldType.Email as the field key, and the
        // model tells the two fields apart by that name.
        GenericTextInputLayout(
            inputText = state.filledEmail,
            keyBoardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            onValueChanged = {
                events(CommonEvent.ComponentChangedEvent(TextFieldType.Email.name, it))
            },
            isEnabled = true,
            labelLayout = stringResource(CommonR.string.common_email),
            hint = stringResource(CommonR.string.common_enter_email)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Same as the email field but keyed by TextFieldType.ConfirmEmail. Its ImeAction.Done ends
        // input instead of moving focus.
        GenericTextInputLayout(
            inputText = state.filledConfirmEmail,
            keyBoardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            onValueChanged = {
                events(CommonEvent.ComponentChangedEvent(TextFieldType.ConfirmEmail.name, it))
            },
            isEnabled = true,
            labelLayout = stringResource(R.string.change_email_confirm),
            hint = stringResource(CommonR.string.common_enter_email)
        )
        // A single error line sits under both fields and shows the state's emailAddressStringError
        // while isEmailValidationError is true.
        DefaultErrorTextView(
            isError = state.isEmailValidationError,
            errorText = state.emailAddressStringError
        )
        // The error sheet reads its message from errorEntity. A null entity passes a null message,
        // and dismissal goes back to the model through onResetIsShowErrorBottomSheet.
        ManageErrorBottomSheet(
            isShowErrorBottomSheet = state.isShowErrorBottomSheet,
            errorEntity = state.errorEntity,
            onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
        )
    }
}


@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit
) {
    // Only the message text of the ErrorEntity is passed on to the sheet.
    GeneralErrorBottomSheet(
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        errorMsg = errorEntity?.errorMessage,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    )
}


/**
 * Preview of the valid state, with a filled email and the confirm button enabled.
 */
@Preview(showBackground = true)
@Composable
private fun EmailVerificationScreen_Preview() {
    VehicleReportChangeEmailUiState(
        isEmailValidationError = false,
        filledEmail = "test@mail.example"
    ).EmailVerificationScreen(
        onResetIsShowErrorBottomSheet = {},
        commonEvents = {},
        onClickConfirmButton = {},
        onClickBackButton = {}
    )
}

/**
 * Preview of the error state, where the message is shown under the fields and the confirm button
 * is disabled.
 */
@Preview(showBackground = true)
@Composable
private fun EmailVerificationScreen_Preview2() {
    VehicleReportChangeEmailUiState(
        isEmailValidationError = true,
        filledEmail = "test@mail.example",
        emailAddressStringError = "Please enter a valid email"
    ).EmailVerificationScreen(
        onResetIsShowErrorBottomSheet = {},
        commonEvents = {},
        onClickConfirmButton = {},
        onClickBackButton = {}
    )
}
