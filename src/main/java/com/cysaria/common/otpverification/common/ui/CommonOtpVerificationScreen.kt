/*
 * Builds a Compose OTP verification screen. A public entry composable gets a Hilt view model and
 * starts it with the feature extra. It then collects the view model's UI state and passes that
 * state, along with view-model method references, to a private stateless overload. The stateless
 * overload draws a header, the OTP form, a loader, a full-screen error layout and an error bottom
 * sheet, and chooses among them from flags in CommonOtpVerificationUiState. The form shows the
 * code boxes, an inline error, a timer, a resend link and, when the state allows it, a link that
 * opens a sheet for entering a different mobile number; the sheet's visibility is held locally.
 * The previews and ScreenTest pass hand-built states straight to the stateless overload.
 */
package com.cysaria.common.otpverification.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.stringResource
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.clickableWithRipple
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.error.GenericErrorComponent
import com.cysaria.common.components.GenericClickableText
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.otpverification.common.ShowEditMobileNumberEnum
import com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberBottomSheet
import com.cysaria.common.otpverification.common.ui.editmobile.EditMobileNumberScreenExtra
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.utils.BackButtonHandler
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.noWrapText

/**
 * Connects the view model to the stateless screen. Callers supply only the extra and two
 * navigation callbacks. Every user action goes to the view model, except back and cancel, which
 * call onClickBackButton directly.
 */
@Composable
fun CommonOtpVerificationScreen(
    extra: OtpFeatureExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (OtpValidationResult) -> Unit,
) {
    val viewModel: CommonOtpVerificationViewModel = hiltViewModel()
    // The success effect below is keyed only on the result, so it would otherwise keep the
    // callback it first captured. Reading through rememberUpdatedState means it always calls the
    // latest onClickNextButton the caller passed.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    val context = LocalContext.current
    // initializePage needs a Context as well as the extra. The effect is keyed on Unit, so the
    // start-up call does not depend on any changing value.
    LaunchedEffectOneTime(Unit) {
        viewModel.initializePage(extra, context)
    }

    val uiState by viewModel.uiState.collectAsState()

    // Forward a successful validation once, then mark it as handled
    val successValidateOtpResult = uiState.successValidateOtpResult
    // Keyed on the result itself, so each new value restarts the effect. A null result does
    // nothing. updateSuccessfullyVerifiedState is called only after the caller has received the
    // result.
    LaunchedEffectOneTime(successValidateOtpResult) {
        successValidateOtpResult?.let {
            currentOnClickNextButton(it)
            viewModel.updateSuccessfullyVerifiedState()
        }
    }


    CommonOtpVerificationScreen(
        state = uiState,
        otp = extra.featureOtp,
        onChangeOtp = viewModel::onOtpCodeChange,
        onResendClicked = viewModel::resendOtp,
        onMobileNumberChanged = viewModel::onChangeMobileNumber,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
    )
}


/**
 * Stateless overload that renders only from state and callbacks, which lets the previews drive it
 * without a view model.
 */
@Composable
private fun CommonOtpVerificationScreen(
    state: CommonOtpVerificationUiState,
    otp: FeatureOtp,
    onChangeOtp: (otp: String) -> Unit,
    onResendClicked: () -> Unit,
    onMobileNumberChanged: (mobileNumber: String) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    BackButtonHandler(onBackPressed = onClickBackButton)
    Scaffold(
        containerColor = COLOR_BACKGROUND_GRAY,
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A missing otpScreenUiData gives empty header texts rather than skipping the
                // header, so the Cancel action still appears.
                TopHeaderLayout(
                    state.otpScreenUiData?.headerTitle ?: "",
                    state.otpScreenUiData?.headerSubtitle ?: "",
                    onCancelPress = onClickBackButton,
                )
                // Held through rememberUpdatedState so the retry lambda built below reads whatever
                // state.onRetry is current at click time. onRetry may be null, and then the click
                // does nothing.
                val onRetryState = rememberUpdatedState(state.onRetry)
                val isShowErrorLayout = state.isShowErrorLayout
                val errorEntity = state.errorEntity
                // For the two link-traffic-file flows, the full-screen error layout is never
                // drawn, and the error sheet's button leaves the screen through onClickBackButton.
                // In every other flow the sheet's button keeps the user on this screen.
                val navigateDirectly = otp in listOf(
                    FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_LICENSE_DETAILS,
                    FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_PLATE_DETAILS,
                )
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The form appears only after the code was sent successfully and while no
                    // full-screen error is shown. For example, successSendOtp true with
                    // isShowErrorLayout true shows only the error layout.
                    if (!isShowErrorLayout && state.successSendOtp) {
                        ScreenContent(
                            state = state,
                            otp = otp,
                            onChangeOtp = onChangeOtp,
                            onResendClicked = onResendClicked,
                            onMobileNumberChanged = onMobileNumberChanged,
                            modifier = Modifier
                                .matchParentSize()
                                .verticalScroll(rememberScrollState()),
                        )
                    }

                    // Declared after the form inside the Box, so the loader is drawn on top of it.
                    AppLoaderLayout(isLoading = state.isLoading)
                    if (!navigateDirectly) {
                        ManageErrorLayout(
                            errorEntity = errorEntity,
                            onRetryButtonClicked = { onRetryState.value?.invoke() },
                            isShowErrorLayout = isShowErrorLayout,
                        )
                    }
                }
                // Placed outside the Box, so the sheet depends only on isShowErrorBottomSheet and
                // not on which Box layers are visible.
                ManageErrorBottomSheet(
                    isShowErrorBottomSheet = state.isShowErrorBottomSheet,
                    errorEntity = errorEntity,
                    onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
                    onDismiss = {
                        if (navigateDirectly) onClickBackButton()
                    },
                )
            }
        },
    )
}

/**
 * The sheet's button runs onDismiss, and closing the sheet runs the reset callback so the view
 * model can clear its flag. The message is null when there is no error entity.
 */
@Composable
private fun ManageErrorBottomSheet(
    isShowErrorBottomSheet: Boolean,
    errorEntity: ErrorEntity?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onDismiss: () -> Unit,
) {
    GeneralErrorBottomSheet(
        isShowErrorBottomSheet = isShowErrorBottomSheet,
        errorMessage = errorEntity?.errorMessage,
        onButtonClick = onDismiss,
        onCloseBottomSheet = onResetIsShowErrorBottomSheet,
    )
}

/**
 * Needs both the flag and a non-null error entity. If the flag is set but the entity is null,
 * nothing is drawn here.
 */
@Composable
private fun ManageErrorLayout(
    errorEntity: ErrorEntity?,
    onRetryButtonClicked: () -> Unit,
    isShowErrorLayout: Boolean,
) {
    if (isShowErrorLayout && errorEntity != null) {
        GenericErrorComponent(
            onRetry = onRetryButtonClicked,
            modifier = Modifier.fillMaxSize(),
        )
    }
}


@Composable
private fun TopHeaderLayout(
    title: String,
    subtitle: String,
    onCancelPress: () -> Unit,
) {
    // Title and subtitle sit at the start edge and Cancel at the end edge, spread apart by
    // SpaceBetween.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = RtaOneTheme.typography.subheadBold,
            )
            Text(
                text = subtitle,
                style = RtaOneTheme.typography.caption1Regular,

                )
        }
        Text(
            stringResource(R.string.common_cancel),
            modifier = Modifier.clickableWithRipple(false, onClick = { onCancelPress() }),
            style = RtaOneTheme.typography.subheadRegularPrimary,
        )
    }
}

@Composable
private fun ScreenContent(
    modifier: Modifier = Modifier,
    state: CommonOtpVerificationUiState,
    otp: FeatureOtp,
    onChangeOtp: (otp: String) -> Unit,
    onResendClicked: () -> Unit,
    onMobileNumberChanged: (mobileNumber: String) -> Unit,
) {
    // Draws nothing until the UI data has been set in the state.
    val otpScreenUiData = state.otpScreenUiData ?: return
    val isShowErrorOtp = state.isShowErrorOtp
    // The clip comes before the background so the top corners are rounded. The padding comes after
    // the background so the spacing sits inside the colored area.
    Column(
        modifier = modifier
            .clip(
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 20.dp,
                ),
            )
            .background(RtaOneTheme.colors.background)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        ContentTitleText(otpScreenUiData.contentTitle)
        ContentDescriptionText(otpScreenUiData.contentDescription)
        // The box count comes from state.otpCodeDigitsCount. Each edit goes to onChangeOtp, and
        // the boxes show state.filledOtpCode, so the typed value lives in the state, not in the
        // field.
        OtpDigitsTextFields(
            numOfBoxes = state.otpCodeDigitsCount,
            otpValue = state.filledOtpCode,
            invalidOTP = isShowErrorOtp,
            onChangeOtp = onChangeOtp,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The inline message shows and hides with the same isShowErrorOtp flag that turns the
            // boxes red.
            AnimatedVisibility(visible = isShowErrorOtp) {
                Text(
                    text = state.otpErrorMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.caption1Regular.copy(
                        color = RtaOneTheme.colors.error,
                    ),
                )
            }
            Spacer(Modifier.height(45.dp))
            TimerText(
                timerText = state.timerText,
            )
            OtpNotReceivedView(onResendClicked = onResendClicked)
            // The change-number link is offered only when the state flag allows it. Its sheet and
            // local visibility flag are composed only in that case.
            if (state.isShowChangeMobileNumberOption) {
                ChangeMobileNumberLogic(otp, onMobileNumberChanged)
            }
        }
    }
}

/**
 * Visibility is kept in local remembered state rather than in the view model. Tapping the link
 * sets it to true and dismissing the sheet sets it to false. The sheet stays composed and is
 * toggled by isSheetVisible. A newly entered number goes straight to onMobileNumberChanged.
 */
@Composable
private fun ChangeMobileNumberLogic(
    otp: FeatureOtp,
    onMobileNumberChanged: (mobileNumber: String) -> Unit,
) {
    var isEditMobileNumberSheetVisible by remember { mutableStateOf(false) }
    EditMobileNumberBottomSheet(
        isSheetVisible = isEditMobileNumberSheetVisible,
        onDismissRequest = { isEditMobileNumberSheetVisible = false },
        extra = EditMobileNumberScreenExtra(featureOtp = otp),
        onMobileNumberChanged = onMobileNumberChanged,
    )
    // The outer top padding is spacing outside the tap target. The inner padding is applied after
    // the clip and the clickable, so it enlarges the rounded ripple area around the label.
    Text(
        text = stringResource(id = R.string.label_use_different_mobile_number),
        modifier = Modifier
            .padding(top = 25.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickableWithRipple(onClick = { isEditMobileNumberSheetVisible = true })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = RtaOneTheme.typography.subheadBoldPrimary,
    )
}


/**
 * Wraps the CharSequence in an AnnotatedString for Text and styles it as regular subhead text.
 */
@Composable
private fun ContentTitleText(title: CharSequence) {
    Text(
        text = buildAnnotatedString { append(title) },
        style = RtaOneTheme.typography.subheadRegular,
    )
}


/**
 * Same wrapping as the title, with gray styling and vertical padding that separates the
 * description from the title and the boxes.
 */
@Composable
private fun ContentDescriptionText(
    annotatedString: CharSequence,
) {
    Text(
        text = buildAnnotatedString {
            append(annotatedString)
        },
        modifier = Modifier
            .padding(vertical = 16.dp),
        style = RtaOneTheme.typography.subheadRegularGray,
    )
}

@Composable
private fun OtpDigitsTextFields(numOfBoxes: Int, otpValue: String, invalidOTP: Boolean, onChangeOtp: (value: String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Remembered per invalidOTP, so the color is recomputed only when validity changes: red
        // when the code is invalid, otherwise gray.
        val colors = remember(invalidOTP) { if (invalidOTP) color_red else color_75787B }

        OtpTextField(
            data = OtpTextFieldData(
                otpValue = otpValue,
                digits = numOfBoxes,
                boxTextColor = colors,
                onOtpValueChange = onChangeOtp,
            ),
        )
    }
}

@Composable
private fun OtpNotReceivedView(
    onResendClicked: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The resend label is computed once and used both inside the full sentence and as
        // clickableText. This lets GenericClickableText find that segment in the joined text and
        // style it as the link. For example, the no-code label plus a space plus the resend label.
        val otpLabelResend = stringResource(id = R.string.resend_button).noWrapText()
        val otpSpannedText = stringResource(id = R.string.no_receive_code_label) + " " + otpLabelResend

        GenericClickableText(
            text = otpSpannedText,
            clickableText = otpLabelResend,
            textStyle = RtaOneTheme.typography.subheadRegularGray,
            clickableTextSpanStyle = SpanStyle(
                color = color_171C8F,
                fontWeight = FontWeight.SemiBold,
            ),
            onEntryClicked = remember(onResendClicked) { { onResendClicked() } },
        )
    }
}

/**
 * English preview of the default sample state.
 */
@Preview(locale = "en")
@Composable
private fun ScreenTest_Preview() {
    ScreenTest()
}

/**
 * Builds sample UI data from string resources. The defaults are phone type, a sample number and an
 * edit-number option of NEVER. The subtitle resource is used for both the header subtitle and the
 * content title.
 */
@Composable
private fun otpScreenUiDataTest(
    type: OtpType = OtpType.Phone,
    value: String = "971234567891",
    showEditMobileNumberEnum: ShowEditMobileNumberEnum = ShowEditMobileNumberEnum.NEVER,
): OtpScreenUiData {
    val context = LocalContext.current
    val data = OtpScreenUiData(
        headerTitle = context.getString(R.string.mobile_verification_label),
        headerSubtitle = context.getString(R.string.mobile_verification_subtitle),
        contentTitle = context.getString(R.string.mobile_verification_subtitle),
        contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(
            context = context,
            otpType = type,
            emailOrMobileNumberPayload = value,
        ),
        showEditMobileNumberEnum = showEditMobileNumberEnum,
    )
    return data
}

/**
 * Arabic preview that also forces right-to-left layout direction, so the mirrored layout can be
 * checked.
 */
@Preview(locale = "ar")
@Composable
private fun ScreenTest_PreviewArabic() {
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
    ) {
        ScreenTest()
    }
}

/**
 * An error entity is set but isShowErrorLayout is false. ManageErrorLayout therefore draws nothing
 * and the form stays visible.
 */
@Preview(locale = "en")
@Composable
private fun ScreenTest_Preview_OtpValidationError() {
    ScreenTest(
        isShowErrorLayout = false,
        errorEntity = ErrorEntity(errorMessage = "General Error Message"),
    )
}


/**
 * Both the flag and the entity are set. The form is hidden and GenericErrorComponent fills the
 * Box.
 */
@Preview(locale = "en")
@Composable
private fun ScreenTest_Preview_GeneralError() {
    ScreenTest(
        isShowErrorLayout = true,
        errorEntity = ErrorEntity(errorMessage = "General Error Message"),
    )
}

/**
 * Shared preview body. It uses two filled digits, a "5:00" timer and successSendOtp true, so the
 * form shows unless isShowErrorLayout is passed as true. showEditMobileNumberEnum reaches only the
 * sample UI data.
 */
@Composable
internal fun ScreenTest(isShowErrorLayout: Boolean = false, errorEntity: ErrorEntity? = null, showEditMobileNumberEnum: ShowEditMobileNumberEnum = ShowEditMobileNumberEnum.NEVER) {
    val data = otpScreenUiDataTest(showEditMobileNumberEnum = showEditMobileNumberEnum)
    CommonOtpVerificationScreen(
        state = CommonOtpVerificationUiState(
            isShowErrorLayout = isShowErrorLayout,
            errorEntity = errorEntity,
            otpScreenUiData = data,
            filledOtpCode = "12",
            timerText = "5:00",
            successSendOtp = true,
        ),
        otp = FeatureOtp.CommonOtp.CREATE_USER,
        onMobileNumberChanged = {},
        onChangeOtp = {},
        onResendClicked = {},
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
    )
}
