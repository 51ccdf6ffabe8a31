/*
 * Lets the user say who was driving for a fine with black points, then sends that choice to the
 * view model and moves to the next screen. The outer composable connects the Hilt view model, its
 * state and navigation. The private content composable draws the option cards and the bottom bar
 * inside BlackPointFinesCommonScreen. The selected option and the verification flag are mutable
 * state objects held in uiState, and both composables write to them directly. Continue sends the
 * option id and reference number to the view model, and its callback's mobile number decides where
 * navigation goes.
 */
package com.cysaria.services.fines.blackpoint.declare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.fines.blackpoint.assign.someone.AssignSomeOneElseScreenExtra
import com.cysaria.services.fines.blackpoint.common.BlackPointFinesCommonScreen
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryScreenExtra
import com.cysaria.services.navigation.fines.AssignSomeOneElseScreenRoute
import com.cysaria.services.navigation.fines.payment.FinesPaymentSummaryScreenRoute

/**
 * Asks who drove the vehicle when a fine with black points was recorded. "I was driving" sends the
 * phase, verifies the driver's mobile number by OTP and then opens the payment summary with the
 * black points; "someone else" sends the phase and opens the form for the other driver's licence.
 */
@Composable
fun DeclareWhoDrivingBlackPointsScreen(
    navController: NavController,
    whoDrivingBlackPointsScreenExtra: DeclareWhoDrivingBlackPointsScreenExtra,
    navigateBack: () -> Unit,
) {
    // hiltViewModel scopes the view model to the current navigation entry, so the state survives
    // recomposition and screens pushed on top.
    val viewModel: DeclareWhoDrivingViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val extra = whoDrivingBlackPointsScreenExtra

    LaunchedEffectOneTime {
        // The listener is given the same navController that later opens the OTP screen.
        viewModel.listenForOtpVerificationResult(navController)
    }

    // Reading .value here recomposes this screen when the flag changes, and the value is the key
    // of the effect below, so the effect restarts on every change.
    val verified = uiState.mobileVerificationDoneSuccessfully.value
    LaunchedEffect(verified) {
        if (verified) {
            // The flag is cleared before navigating so it is used only once. Left true, it would
            // navigate again whenever the effect relaunched with the same key. Clearing it
            // restarts the effect, but the if then skips it.
            uiState.mobileVerificationDoneSuccessfully.value = false
            // This branch always uses the I_WAS_DRIVING option's id and a null
            // drivingLicenseNumber, whatever option is selected in the state.
            FinesPaymentSummaryScreenRoute.navigateTo(
                navController,
                FinesPaymentSummaryScreenExtra(
                    fine = extra.fine,
                    selectedPhase = DeclareWhoDrivingOptions.I_WAS_DRIVING_THE_VEHICLE.id,
                    appReferenceNo = extra.appReferenceNo,
                    trafficFineId = extra.trafficFineId,
                    totalBlackPoint = extra.totalBlackPoint,
                    fineSourceDetails = extra.sourceDetails,
                    drivingLicenseNumber = null,
                    isBlackPointFines = true,
                )
            )
        }
    }

    // Navigation waits for updateDeclareBlackPointsDriverInfoJourney to call back with a mobile
    // number. The option id and appReferenceNo go to the view model first.
    DeclareWhoDrivingBlackPointsScreenContent(
        uiState = uiState,
        totalBlackPoint = extra.totalBlackPoint,
        onClickBackButton = navigateBack,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickNextButton = { option ->
            viewModel.updateDeclareBlackPointsDriverInfoJourney(option.id, extra.appReferenceNo) { mobileNumber ->
                when (option) {
                    // The callback's mobile number is used twice: in the OTP screen's description
                    // text and as the number the OTP is sent to.
                    DeclareWhoDrivingOptions.I_WAS_DRIVING_THE_VEHICLE -> CommonOtpVerificationScreenRoute.navigateTo(
                        navController,
                        OtpFeatureExtra(
                            featureOtp = FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON,
                            otpType = OtpType.Phone,
                            otpScreenUiData = OtpScreenUiData(
                                headerTitle = context.getString(R.string.mobile_verification_label),
                                headerSubtitle = context.getString(R.string.title_payable_fines_with_black_points),
                                contentTitle = context.getString(R.string.mobile_verification_label),
                                contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
                                    context = context,
                                    otpType = OtpType.Phone,
                                    emailOrMobileNumberPayload = mobileNumber,
                                ),
                            ),
                            otpApiData = OtpApiData(mobileNumber = mobileNumber),
                        )
                    )

                    // This branch ignores the mobile number and passes the fine, source, points
                    // and reference on unchanged.
                    DeclareWhoDrivingOptions.SOMEONE_ELSE_WAS_DRIVING -> AssignSomeOneElseScreenRoute.navigateTo(
                        navController,
                        AssignSomeOneElseScreenExtra(
                            fine = extra.fine,
                            sourceDetails = extra.sourceDetails,
                            totalBlackPoint = extra.totalBlackPoint,
                            appReferenceNo = extra.appReferenceNo,
                        )
                    )
                }
            }
        },
    )
}

/**
 * Takes only state and lambdas, so all navigation stays in the caller. It still writes the
 * selection straight into uiState.
 */
@Composable
private fun DeclareWhoDrivingBlackPointsScreenContent(
    uiState: DeclareWhoDrivingUiState,
    totalBlackPoint: String,
    onClickBackButton: () -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickNextButton: (DeclareWhoDrivingOptions) -> Unit,
) {
    // One reading per composition, so the radio states and the Continue button's enablement always
    // agree.
    val selected = uiState.selectedDeclareWhoDrivingOptions.value
    // totalBlackPoint is put into the step title as given, so "4" shows as four points with no
    // number formatting.
    BlackPointFinesCommonScreen(
        screenTitle = stringResource(id = R.string.title_payable_fines_with_black_points),
        stepTitle = stringResource(id = R.string.label_declare_x_black_points, totalBlackPoint),
        onClickBackButton = onClickBackButton,
        commonUiState = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(id = R.string.label_who_was_driving_description),
                style = RtaOneTheme.typography.subheadRegular,
                modifier = Modifier.padding(16.dp),
            )
            // Draws one card per enum entry, in declaration order. Each card's outer padding
            // spaces the cards, and its inner padding sits inside the white rounded background.
            DeclareWhoDrivingOptions.entries.forEach { option ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .background(color_white, RoundedCornerShape(6.dp))
                        .padding(12.dp),
                ) {
                    // Clicking writes the option into the shared state, which recomposes the
                    // screen. Clicking the selected option again leaves it selected.
                    SingleRadioButton(
                        selected = selected == option,
                        onClick = { uiState.selectedDeclareWhoDrivingOptions.value = option },
                        text = stringResource(id = option.titleResId),
                        textStyle = RtaOneTheme.typography.subheadBold,
                    )
                    Text(
                        text = stringResource(id = option.descriptionResId),
                        style = RtaOneTheme.typography.caption1RegularGray,
                        modifier = Modifier.padding(start = 36.dp, top = 4.dp),
                    )
                }
            }
            // The weighted spacer takes up the height left over, which pushes the action bar to
            // the bottom of the full-size column.
            Spacer(modifier = Modifier.weight(1f))
            Column(modifier = Modifier.fillMaxWidth().background(color_white)) {
                // Continue is disabled until an option is chosen. The null-safe let also stops a
                // click from passing null on.
                BottomActionsHorizontalWithContinueAndBack(
                    isPositiveButtonEnabled = selected != null,
                    onClickBackButton = onClickBackButton,
                    onClickNextButton = { selected?.let(onClickNextButton) },
                )
            }
        }
    }
}
