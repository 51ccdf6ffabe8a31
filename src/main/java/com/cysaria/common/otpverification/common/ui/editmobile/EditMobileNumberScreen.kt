/*
 * Shows a bottom sheet where the user enters a unified ID and a new mobile number, then sends a
 * change-number request through the view model. EditMobileNumberBottomSheet wraps
 * EditMobileNumberScreen, which gets the view model, collects its UI state and builds the click
 * handlers. EditMobileNumberScreenContent draws that state and writes typed text straight back
 * into the state's mutable fields. Clicking Confirm reads those fields and builds the request.
 * Only after the request succeeds does the sheet close and the caller get the full number.
 */
package com.cysaria.common.otpverification.common.ui.editmobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.AppConstants
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.CommonCodeTextWithDropDownIconComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.statusBarsPaddingCompact

/**
 * Public entry point; the caller owns visibility and must hide the sheet in onDismissRequest,
 * which is also used as the screen's back action.
 */
@Composable
fun EditMobileNumberBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    extra: EditMobileNumberScreenExtra,
    onMobileNumberChanged: (mobileNumberIncludingCode: String) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully, not at a half-height stop.
    CommonModalBottomSheet(
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
        skipPartiallyExpanded = true,
    ) {
        EditMobileNumberScreen(
            extra = extra,
            onClickBackButton = onDismissRequest,
            onMobileNumberChanged = onMobileNumberChanged
        )
    }
}
/**
 * Connects the stateless content to the view model, so the content composable itself never touches
 * the model.
 */
@Composable
private fun EditMobileNumberScreen(
    extra: EditMobileNumberScreenExtra,
    onClickBackButton: () -> Unit,
    onMobileNumberChanged: (mobileNumberIncludingCode: String) -> Unit,
) {
    val model: EditMobileNumberViewModel = hiltViewModel()
    // Handlers read state.value when they run, so a click uses the latest input, not the values
    // from composition time.
    val state = model.uiState.collectAsState()
    EditMobileNumberScreenContent(
        state = state.value,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            val fullMobileNumber = state.value.code + state.value.mobileNumberWithoutCode.value
            model.callChangeMobileNumberRequest(
                featureOtp = extra.featureOtp,
                otpApiData = OtpApiData(
                    mobileNumber = fullMobileNumber,
                    unifiedId = state.value.emiratesId.value,
                ),
                onProceedNext = {
                    onClickBackButton()
                    onMobileNumberChanged(fullMobileNumber)
                }
            )
        },
        onResetIsShowErrorBottomSheet = {
            model.resetIsShowErrorBottomSheet()
        }
    )
}

/**
 * Stateless apart from writing input into the state's mutable fields, so the preview can render it
 * with a default state.
 */
@Composable
private fun EditMobileNumberScreenContent(
    state: EditMobileNumberUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
) {
    CommonScreen(
        modifier = Modifier.statusBarsPaddingCompact(),
        screenTitle = stringResource(R.string.label_use_different_mobile_number),
        containerColor = COLOR_BACKGROUND_GRAY,
        isShowErrorBottomSheet = state.commonUiState.isShowErrorBottomSheet,
        isShowErrorLayout = state.commonUiState.isShowErrorLayout,
        onRetryButtonClicked = state.commonUiState.onRetry,
        errorEntity = state.commonUiState.errorEntity,
        showLoader = state.commonUiState.isLoading,
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    ) {
        Column {
            // weight(1f) lets the inputs fill the spare height, which keeps the button bar at the
            // bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
            ) {
                // A null ID shows as an empty field.
                GenericTextInputLayout(
                    inputText = state.emiratesId.value ?: "",
                    isMandatoryField = true,
                    label = stringResource(R.string.label_unified_number_required),
                    placeholder = stringResource(R.string.common_emirates_id_number_placeholder),
                    textInputChanged = {
                        state.emiratesId.value = it
                    },
                    isError = state.emiratesId.value?.length ?: 0 > 0 && !state.isValidEmiratesId
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Shows the code with a "+" prefix for display only; the stored code has no
                    // "+".
                    CommonCodeTextWithDropDownIconComponent(
                        code = "+${state.code}",
                    )
                    GenericTextInputLayout(
                        inputText = state.mobileNumberWithoutCode.value ?: "",
                        isMandatoryField = true,
                        label = stringResource(R.string.label_new_mobile_number_required),
                        placeholder = stringResource(R.string.common_mobile_number_input_placeholder),
                        textInputChanged = {
                            // Input longer than 10 characters is ignored
                            if (it.length <= AppConstants.UAE_MOBILE_NUMBER_MAX_LENGTH) {
                                // An over-long edit is dropped whole, so the field keeps its
                                // previous text and is not cut down.
                                state.mobileNumberWithoutCode.value = it
                            }
                        }
                    )
                }
            }
            Box(
                modifier = Modifier.background(RtaOneTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The view model's isPositiveButtonEnabled decides whether Confirm can be pressed;
                // this layer does no checking of its own.
                BottomActionsHorizontalLayout(
                    onClickNextButton = onClickNextButton,
                    onClickBackButton = onClickBackButton,
                    isPositiveButtonEnabled = state.isPositiveButtonEnabled,
                    positiveButtonTitle = stringResource(R.string.common_confirm),
                    negativeButtonTitle = stringResource(R.string.common_back)
                )
            }
        }
    }
}


/**
 * Renders the content with a default state and no-op handlers, so no view model is needed.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    EditMobileNumberScreenContent(
        state = EditMobileNumberUiState(),
        onClickNextButton = {},
        onClickBackButton = {},
        onResetIsShowErrorBottomSheet = {},
    )
}
