/*
 * Shows the onboarding step where the user confirms the mobile number stored in their profile, or
 * chooses to change it. State comes from MobileVerificationViewModel: the common UI state drives
 * the shared onboarding scaffold and its error sheet, and the confirm button state drives the main
 * button. Confirming disables that button and opens the shared OTP screen for a phone OTP. The
 * result of that OTP screen is collected by a listener registered once per NavController. Choosing
 * to change the number is passed to the view model's navigation method.
 */
package com.cysaria.vldl.onboarding.mobileverification

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.applyMaskToEmailOrPhone
import com.cysaria.vldl.R as VldlR
import com.cysaria.vldl.onboarding.common.OnBoardingCommonScreen

@Composable
fun MobileVerificationScreen(
    navController: NavController,
    onBoardingExtra: OnBoardingExtra,
    onClickBackButton: () -> Unit
) {
    // hiltViewModel scopes the view model to the current navigation back stack entry, so
    // recompositions reuse the same instance and state.
    val model:MobileVerificationViewModel = hiltViewModel()
    // Delegated read, so every emission of uiState recomposes this screen with the new state.
    val uiState by model.uiState.collectAsState()

    // Keyed on navController, so the OTP result listener is set up once for that controller rather
    // than on every recomposition.
    LaunchedEffectOneTime(navController) {
        model.listenForOtpVerificationResult(navController, onBoardingExtra)
    }

    val context = LocalContext.current

    // The scaffold's onClick clears the error bottom sheet flag in the view model, so the sheet
    // does not reappear on the next state emission.
    OnBoardingCommonScreen(
        backgroundColor = Color.White,
        title = stringResource(R.string.mobile_number),
        onClickBackButton = onClickBackButton,
        state = uiState.commonUiState,
        onClick = {
            model.resetIsShowErrorBottomSheet()
        }
    ) {
        // Confirm first sets the confirm button state to false in the view model, then navigates
        // to the OTP screen.
        MainMobileVerificationContent(
            onBoardingExtra,
            uiState,
            onConfirmClick = {
                model.updateConfirmBtnState(isEnabled = false)
                navigateToOtpScreen(navController, onBoardingExtra,context)
            },
            onChangeMobileClick = {
                model.navigateToChangeMobileScreen(navController, onBoardingExtra)
            }
        )
    }
    // Called outside the scaffold's content, on every composition of this screen, with the service
    // type that required the identity check.
    model.HandleTargetServiceCommonHelperUi(onBoardingExtra.serviceTypeThatRequireIdentityVerificationCheck)
}

@Composable
private fun MainMobileVerificationContent(
    onBoardingExtra: OnBoardingExtra,
    state: MobileVerificationState,
    onConfirmClick: () -> Unit,
    onChangeMobileClick: () -> Unit,
) {
    // The outer column fills the screen, and the two weighted children split its height 85 to 15,
    // keeping the confirm button in the bottom band.
    Column(modifier = Modifier.fillMaxSize()) {
        Column(Modifier.weight(0.85f)) {
            // The mobile number is read through a null-safe chain, so a missing profile, summary
            // or number does not throw. It is masked before being placed into the formatted
            // string.
            Text(
                text = String.format(stringResource(VldlR.string.iv_confirm_mobile_number_text), applyMaskToEmailOrPhone(onBoardingExtra.checkUserResponse.trpProfileVM?.summaryInfo?.mobile.orEmpty())),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Left,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            // Styled as a link with no ripple, and it only forwards the click to the caller.
            Text(
                text = stringResource(VldlR.string.iv_change_mobile_text_btn),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp)
                    .noRippleClickable {
                        onChangeMobileClick.invoke()
                    },
                color = color_1162DD,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)

            )
        }
        Column(Modifier.weight(0.15f)) {
            RtaPrimaryButtonLayout(
                isEnable = state.confirmBtnState,
                onClicked = {
                    if (!state.commonUiState.isLoading){
                        onConfirmClick.invoke()
                    }
                },
                text = stringResource(R.string.common_confirm))
        }
    }
}


/**
 * Builds the OTP request for the onboarding mobile check from the check-user response. The context
 * is used only to resolve the header and content strings at call time.
 */
private fun navigateToOtpScreen(navController:NavController,onBoardingExtra: OnBoardingExtra,applicationContext:Context) {
    // The country code is fixed here rather than read from the profile. The mobile number is
    // passed through as nullable, while the content description receives the non-null form. The
    // OTP screen gets 6 input boxes.
    CommonOtpVerificationScreenRoute.navigateTo(navController,
        OtpFeatureExtra(
            featureOtp = FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP,
            otpType = OtpType.Phone,
            otpScreenUiData = OtpScreenUiData(
                headerTitle = applicationContext.getString(R.string.mobile_verification_label),
                headerSubtitle = applicationContext.getString(R.string.mobile_verification_subtitle),
                contentTitle = applicationContext.getString(R.string.mobile_verification_subtitle),
                contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
                    context = applicationContext,
                    otpType = OtpType.Phone,
                    emailOrMobileNumberPayload=onBoardingExtra.checkUserResponse.trpProfileVM?.summaryInfo?.mobile.orEmpty()
                ),
                otpInputBoxesCount = 6),
            otpApiData = OtpApiData(
                countryCode = "971",
                trpHistoryId = onBoardingExtra.checkUserResponse.trpHistoryId,
                mobileNumber = onBoardingExtra.checkUserResponse.trpProfileVM?.summaryInfo?.mobile
            )

        ))
}

/**
 * Previews the content with an empty CheckUserResponse and a default state, so no mobile number is
 * shown.
 */
@Preview
@Composable
private fun MainMobileVerificationContent_Preview() {
    MainMobileVerificationContent(
        OnBoardingExtra(
            serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
            licensingAuth = null,
            checkUserResponse = CheckUserResponse()
        ),
        MobileVerificationState(),
        {},
        {}
    )
}
