/*
 * Builds the Compose screen where a user enters a unified ID and a mobile number and confirms the
 * change. ChangeMobileScreen gets ChangeMobileViewModel through Hilt and collects its uiState. It
 * passes that state to the stateless MainChangeMobileScreen, whose callbacks send edits, the
 * confirm click and the unified ID field click back to the view model. A modal bottom sheet with
 * an explanatory image is shown while state.isShowUnifiedId is true. Loading and error display are
 * left to OnBoardingCommonScreen, which wraps the form.
 */
package com.cysaria.vldl.onboarding.changemobile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.CommonCodeTextWithDropDownIconComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_64676B
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.onboarding.common.OnBoardingCommonScreen

@Composable
fun ChangeMobileScreen(
    navController: NavController,
    onBoardingExtra: OnBoardingExtra,
    onClickBackButton: () -> Unit
) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so the same instance
    // and its state survive recomposition.
    val changeMobileViewModel: ChangeMobileViewModel = hiltViewModel()
    // collectAsState turns every uiState emission into a recomposition of the sheet, the wrapper
    // and the form below, all of which read from this one state value.
    val state by changeMobileViewModel.uiState.collectAsState()

    // Starts listening for the OTP verification result, keyed on navController. The view model
    // gets both navController and onBoardingExtra, so whatever it does with the result has the
    // onboarding data at hand.
    LaunchedEffectOneTime(key1 = navController) {
        changeMobileViewModel.listenForOtpVerificationResult(navController, onBoardingExtra)
    }

    // Sheet visibility comes only from state. The form's unified ID click sets it true through
    // visibilityUnifiedBottomSheet(true), and dismissing the sheet sets it false the same way, so
    // the view model stays the single owner of the flag.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        isSheetVisible = state.isShowUnifiedId,
        onDismissRequest = {
            changeMobileViewModel.visibilityUnifiedBottomSheet(false)
        },
        sheetContent = {
            UnifiedIdModalSheet()
        }
    )
    // The error bottom sheet is shown from state.isShowErrorBottomSheet with state.errorEntity,
    // and its click is routed to resetBottomSheet. onClickBackButton reaches only this wrapper.
    OnBoardingCommonScreen(
            onClickBackButton = onClickBackButton,
            onClick = changeMobileViewModel::resetBottomSheet,
            showErrorBottomSheet = state.isShowErrorBottomSheet,
            errorEntity = state.errorEntity,
            isLoading = state.showLoader,
            backgroundColor = Color.White
        ) {
        // The form's Back button does not call onClickBackButton. It navigates straight to the
        // services screen, leaving the flow by a different route than the wrapper's back button.
        MainChangeMobileScreen(state = state,
            onConfirmClick = {
                changeMobileViewModel.updateMobileNumber(onBoardingExtra, navController)
            }, onBackClick = {
                ServicesDirection.navigateToServicesScreen(navController)
            }, onUnifiedIdChange = {
                changeMobileViewModel.onUnifiedIDChanged(it)
            }, onMobileNumberChange = {
                changeMobileViewModel.onMobileNumberChanged(it)
            }, onUnifiedIdClick = {
                changeMobileViewModel.visibilityUnifiedBottomSheet(true)
            })
    }
}

@Composable
private fun UnifiedIdModalSheet() {
    // verticalScroll lets the heading and image scroll when the image is taller than the space the
    // sheet gives.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        // The form field also uses this string as its label. Here replace removes every asterisk,
        // so any marker it carries is not shown in the sheet heading.
        Text(
            text = stringResource(CommonR.string.spr_scooter_unified_id).replace("*", ""),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_64676B,
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(CommonR.font.rta_bold, FontWeight.Bold)),
                lineHeight = 22.sp,

                ),
            modifier = Modifier
                .padding(bottom = 8.dp)
        )
        Image(
            painter = painterResource(id = R.drawable.image_unified_number),
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxSize(),
            contentDescription = null
        )

    }
}

@Composable
private fun MainChangeMobileScreen(
    state: ChangeMobileState,
    onConfirmClick: () -> Unit,
    onBackClick: () -> Unit,
    onUnifiedIdChange: (String) -> Unit,
    onMobileNumberChange: (String) -> Unit,
    onUnifiedIdClick: () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        // Weights 0.9 and 0.1 split the column's height 9:1 between the inputs and the button row,
        // which keeps the buttons near the bottom.
        Column(modifier = Modifier.weight(0.9f)) {
            Text(
                text = stringResource(R.string.la_update_mobile_number_msg),
                modifier = Modifier.padding(top = 16.dp),
                textAlign = TextAlign.Start,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp),
                color = RtaOneTheme.colors.pureBlackColor,

                )
            // The unified ID field takes typed text through onUnifiedIdChange and passes
            // onUnifiedIdClick as its click handler, which opens the explanatory sheet. It is
            // disabled while showLoader is true.
            GenericTextInputLayout(modifier = Modifier.padding(top = 20.dp),
                label = stringResource(CommonR.string.spr_scooter_unified_id),
                placeholderText = stringResource(CommonR.string.spr_scooter_unified_id_placeholder),
                value = state.unifiedId.orEmpty(),
                isError = state.showUnifiedIdError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                onValueChange = onUnifiedIdChange,
                enabled = !state.showLoader,
                focusableWithoutInputForClick = true,
                focusableWithoutInputClick = onUnifiedIdClick)
            Row(
                modifier = Modifier.padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The country code is fixed to "+971". The number field beside it holds only
                // mobileNumberWithoutCode.
                CommonCodeTextWithDropDownIconComponent(
                    code = "+971",
                )
                // Unlike the unified ID field, this field stays enabled during loading and is
                // never shown in an error state.
                GenericTextInputLayout(
                    value = state.mobileNumberWithoutCode.orEmpty(),
                    label = stringResource(CommonR.string.mobile_number),
                    placeholderText = stringResource(CommonR.string.common_mobile_number_input_placeholder),
                    onValueChange = onMobileNumberChange,
                    singleLine = true
                )
            }
        }

        Column(modifier = Modifier.weight(0.1f)) {
            ActionButtonsRow(
                onCancel = onBackClick,
                cancelActionLabel = stringResource(CommonR.string.common_back),
                onActionDone = {
                    // Confirm is ignored while a request is in progress
                    if (!state.showLoader)
                        onConfirmClick()
                },
                actionDoneLabel = stringResource(CommonR.string.common_confirm)
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun MainChangeMobileScreen_Preview() {
    // Renders the form alone with a default ChangeMobileState and no-op callbacks, without the
    // view model, the bottom sheet or the wrapper.
    MainChangeMobileScreen(
        state = ChangeMobileState(),
        onConfirmClick = {},
        onBackClick = {},
        onUnifiedIdChange = {},
        onMobileNumberChange = {},
        onUnifiedIdClick = {}
    )
}
