/*
 * Renders the training-contract step of a new driving licence application, or of a learning-permit
 * modification when the extra says so. The screen gets its view model from Hilt and collects its
 * UI state. It wraps the model, the extra and the navigation in a callbacks object. On the first
 * run it loads the application info. Outside the modify-permit case it also listens for the OTP
 * result. The loaded response fills a training card and, when present, a foreign-licence card,
 * shown above a terms checkbox and confirm/cancel buttons. A successful mobile verification in the
 * state moves on through onClickNextButton.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.appdynamics.compose.rememberNavControllerWithAppdynamicsObservable
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithTitle
import com.cysaria.common.components.RowText
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.termsAndCondition.TermsAndConditionsCheckBoxComponent
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.ShowEditMobileNumberEnum
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ProceedIfTrue
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.ForeignLicenseInfo
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.LearningFileInfo
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getTestingNewDriverLicenseApplicationInfoResponse
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.HandleCancelApplicationSheetUiAndLogic

@Composable
fun TrainingContractStepScreen(
    navController: NavController,
    extra: TrainingContractStepScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    val model = hiltViewModel<TrainingContractStepViewModel>()

    // Kept as a State rather than its value, so the callbacks object can read the latest values
    // when a button is clicked, not the values from when it was built.
    val state = model.uiState.collectAsState()

    val context = LocalContext.current

    // Rebuilt on every recomposition of this function; because it holds the State, its handlers
    // still see current data.
    val screenCallbacks =
        TrainingContractStepScreenCallbacks(
            model = model,
            onClickBackButton = onClickBackButton,
            extra = extra,
            context = context,
            controller = navController,
            state = state,
        )

    // Continue once the mobile number has been verified.
    state.value.mobileVerificationDoneSuccessfully.value.ProceedIfTrue {
        onClickNextButton()
    }

    // The OTP listener is registered only outside the modify-permit case, because there confirm
    // sends the change-institute request instead of opening OTP verification.
    LaunchedEffectOneTime {
        if (!extra.isModifyPermitScenario) {
            model.listenForOtpVerificationResult(navController)
        }

        // The response loaded here feeds both info cards and, in the modify-permit case, the
        // institute name used in the confirm handler's success message.
        model.requestGetLicenseApplicationInfo(
            extra.appReferenceNo,
            extra.guestLicensingAuth,
            extra.isModifyPermitScenario,
        )
    }

    ScreenContent(
        navController = navController,
        uiState = state.value,
        extra = extra,
        screenCallbacks = screenCallbacks,
    )
}

@Composable
private fun ScreenContent(
    navController: NavController,
    uiState: TrainingContractStepUiState,
    extra: TrainingContractStepScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    // A null screen title shows as empty, and the info sheet type follows the scenario flag.
    NewDriverLicenseCommonScreen(
        title = extra.screenTitle.orEmpty(),
        titleHeading = stringResource(R.string.label_training_contract),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        screenType = if (extra.isModifyPermitScenario) InfoSheetType.ModifyLearningPermit
        else InfoSheetType.NewDriverLicense
    ) {
        MainScreenContent(
            extra = extra,
            callbacks = screenCallbacks,
            state = uiState
        )
    }

    // Skipped in inspection mode, so previews render only the screen content. The sheet opens when
    // onClickCancelButton sets isCancelApplicationSheetVisible to true.
    if (LocalInspectionMode.current.not()) {
        HandleCancelApplicationSheetUiAndLogic(
            screenCallbacks.updateLoadingState,
            screenCallbacks.updateErrorState,
            extra.guestLicensingAuth,
            extra.appReferenceNo,
            uiState.isCancelApplicationSheetVisible,
            screenCallbacks.onClickBackButton,
        )
    }
}

@Composable
private fun MainScreenContent(
    extra: TrainingContractStepScreenExtra,
    callbacks: ScreenCallbacks,
    state: TrainingContractStepUiState,
) {
    // Null until the info request has filled it. Then every derived value below is null and the
    // training card shows its title with no rows.
    val applicationInfoResponse = state.applicationInfoResponse.value

    val serviceDocumentParamLearningFileInfo =
        applicationInfoResponse?.openLearningFile?.getServiceDocumentParamLearningFileInfo()

    val foreignLicenseInfo =
        applicationInfoResponse?.declareForeignLicense?.getServiceDocumentParamForeignLicenseInfo()

    // Scrollable sections on top, terms and bottom actions below them.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Scrollable information sections
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .weight(weight = 1f)
                    .padding(top = 8.dp)
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = 16.dp),
        ) {
            // Always shown, even with null info, because RowTextItem simply drops rows whose value
            // is missing.
            TrainingContractInfoSection(serviceDocumentParamLearningFileInfo)

            Spacer(modifier = Modifier.height(16.dp))

            // The foreign licence card appears only when the response declares a foreign licence
            // that yields parameter info.
            if (foreignLicenseInfo != null) {
                ForeignLicenseInfoSection(foreignLicenseInfo)
            }

            Spacer(modifier = Modifier.height(16.dp))
        }

        // The checkbox writes straight into the state's acceptTermsConditions, which also enables
        // the confirm button. The text-click lambda ignores its Boolean argument and starts the
        // contract download.
        TermsAndConditionLayout(
            isChecked = state.acceptTermsConditions.value,
            onIsCheckedChanged = remember(state) {
                { isChecked -> state.acceptTermsConditions.value = isChecked }
            },
            onClickTermsAndConditionsText = remember(callbacks) {
                { callbacks.onClickTermsAndConditionsText() }
            },
        )

        val continueButtonText = stringResource(R.string.common_confirm)
        val cancelButtonText = stringResource(
            if (extra.isModifyPermitScenario) R.string.common_back else R.string.common_cancel
        )

        // Confirm stays disabled until the terms are accepted. In the modify-permit case the
        // negative button acts as Back. Otherwise it acts as Cancel and opens the
        // cancel-application sheet.
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = state.acceptTermsConditions.value,
            positiveButtonTitle = continueButtonText,
            negativeButtonTitle = cancelButtonText,
            onClickBackButton = if (extra.isModifyPermitScenario)
                callbacks.onClickBackButton else callbacks.onClickCancelButton,
            onClickNextButton = callbacks.onClickNextButton,
        )
    }
}

@Composable
private fun TrainingContractInfoSection(serviceDocumentParamLearningFileInfo: LearningFileInfo?) {
    val drivingInstituteName = serviceDocumentParamLearningFileInfo?.drivingInstituteName

    val licenseCategoryName = serviceDocumentParamLearningFileInfo?.licenseCategoryName

    // A blank hours value counts as missing and hides the row. A value such as "40" is put into
    // the label_training_hours format string.
    val practicalTrainingHoursText =
        serviceDocumentParamLearningFileInfo?.practicalTrainingHours?.takeIf { it.isNotEmpty() }
            ?.let {
                stringResource(R.string.label_training_hours, it)
            }

    val theoryTrainingHoursText =
        serviceDocumentParamLearningFileInfo?.theoryTrainingHours?.takeIf { it.isNotEmpty() }
            ?.let {
                stringResource(R.string.label_training_hours, it)
            }

    // An empty cost string becomes null, so the cost row is hidden rather than shown blank.
    val trainingCostText = serviceDocumentParamLearningFileInfo?.trainingCost?.takeIf { it.isNotEmpty() }

    RtaCardWithTitle(
        title = stringResource(R.string.label_training_information),
    ) {
        RowTextItem(
            title = stringResource(R.string.label_driving_institute),
            value = drivingInstituteName,
        )

        RowTextItem(
            title = stringResource(R.string.label_license_category),
            value = licenseCategoryName,
        )

        RowTextItem(
            title = stringResource(R.string.label_practical_training),
            value = practicalTrainingHoursText,
        )

        RowTextItem(
            title = stringResource(R.string.label_theory_training),
            value = theoryTrainingHoursText,
        )

        // This is the only row with a bold title; its value is bold like every other row.
        RowTextItem(
            title = stringResource(R.string.label_training_cost),
            value = trainingCostText,
            isBold = true,
        )
    }
}

/**
 * The fields are shown as they arrive, with no date or number formatting here. Empty fields drop
 * out in RowTextItem.
 */
@Composable
private fun ForeignLicenseInfoSection(foreignLicenseInfo: ForeignLicenseInfo) {
    // License Information
    val licenseNumber = foreignLicenseInfo.driverLicenseNumber

    val issuingCountry = foreignLicenseInfo.issueCountryName

    val vehicleCategory = foreignLicenseInfo.foreignLicenseCategoriesLabel

    val issueDate = foreignLicenseInfo.issueDate

    val expiryDate = foreignLicenseInfo.expiryDate

    RtaCardWithTitle(
        title = stringResource(R.string.title_license_information),
    ) {
        RowTextItem(
            title = stringResource(R.string.common_license_no),
            value = licenseNumber,
        )

        RowTextItem(
            title = stringResource(R.string.label_issuing_country),
            value = issuingCountry,
        )

        RowTextItem(
            title = stringResource(R.string.label_vehicle_category),
            value = vehicleCategory,
        )

        RowTextItem(
            title = stringResource(R.string.common_issue_date),
            value = issueDate,
        )

        RowTextItem(
            title = stringResource(R.string.label_expiry_date),
            value = expiryDate,
        )
    }
}

@Composable
private fun RowTextItem(
    title: String,
    value: String?,
    isBold: Boolean = false,
) {
    // Both null and "" hide the row, so the value.orEmpty() below only satisfies the non-null
    // parameter type.
    if (value.isNullOrEmpty().not()) {
        RowText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            title = title,
            value = value.orEmpty(),
            titleStyle = if (isBold) RtaOneTheme.typography.caption1Bold else RtaOneTheme.typography.caption1Regular,
            valueStyle = RtaOneTheme.typography.caption1Bold,
            rowArrangement = Arrangement.SpaceBetween,
        )
    }
}

@Composable
private fun TermsAndConditionLayout(
    isChecked: Boolean,
    onIsCheckedChanged: (Boolean) -> Unit,
    onClickTermsAndConditionsText: (Boolean) -> Unit,
) {
    // The component's text click always passes true to the callback.
    TermsAndConditionsCheckBoxComponent(
        isChecked = isChecked,
        onTermsAndConditionsChecked = onIsCheckedChanged,
        onClickTermsAndConditionsText = remember(onClickTermsAndConditionsText) {
            { onClickTermsAndConditionsText(true) }
        },
        optionalText = stringResource(R.string.label_i_accept_to_the)
    )
}

/**
 * Opens the common OTP screen for a phone number, with six input boxes and no option to edit the
 * number. The auth type and payload are null when licensingAuth is null. contentDescriptionHelper
 * lets the OTP screen build the same description for any number it is given.
 */
internal fun navigateToOtpVerificationScreen(
    context: Context,
    phoneNumber: String,
    navController: NavController,
    licensingAuth: LicensingAuth?,
) {
    CommonOtpVerificationScreenRoute.navigateTo(
        navController = navController,
        extra =
            OtpFeatureExtra(
                featureOtp = FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON,
                otpType = OtpType.Phone,
                otpScreenUiData =
                    OtpScreenUiData(
                        headerTitle = context.getString(R.string.mobile_verification_label),
                        headerSubtitle = context.getString(R.string.mobile_verification_subtitle),
                        contentTitle =
                            context.getString(R.string.mobile_verification_subtitle),
                        contentDescription = phoneNumber.getOtpContentDescription(context, OtpType.Phone),
                        otpInputBoxesCount = 6,
                        showEditMobileNumberEnum = ShowEditMobileNumberEnum.NEVER,
                        contentDescriptionHelper = { emailOrPhoneNumber ->
                            return@OtpScreenUiData emailOrPhoneNumber.getOtpContentDescription(
                                context, OtpType.Phone,
                            )
                        },
                    ),
                otpApiData =
                    OtpApiData(
                        licensingAuthType = licensingAuth?.licensingAuthType,
                        licensingAuthJsonPayload = licensingAuth?.licensingAuthJsonPayload,
                    ),
            ),
    )
}

/**
 * The preview uses the testing application-info response and a null auth. The other extra fields
 * keep their defaults, so this shows the new-licence layout.
 */
@PreviewLightDark
@Composable
private fun ScreenTest_Preview() {
    val navController = rememberNavControllerWithAppdynamicsObservable()

    val uiState =
        TrainingContractStepUiState(
            applicationInfoResponse = remember {
                mutableStateOf(getTestingNewDriverLicenseApplicationInfoResponse())
            }
        )

    val extra =
        TrainingContractStepScreenExtra(
            appReferenceNo = "123456789",
            guestLicensingAuth = null,
        )

    ScreenContent(
        navController = navController,
        uiState = uiState,
        extra = extra,
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}

/**
 * Used both for the initial content description and inside contentDescriptionHelper, so the two
 * stay the same.
 */
private fun String.getOtpContentDescription(context: Context, otpType: OtpType) =
    OtpScreenUiDataHelper.getCommonContentDescription(
        context = context,
        otpType = otpType,
        emailOrMobileNumberPayload = this
    )
