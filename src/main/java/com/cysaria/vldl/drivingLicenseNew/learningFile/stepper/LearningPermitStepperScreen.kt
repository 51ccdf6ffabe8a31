/*
 * Runs the learning permit application as one stepped screen whose content area switches between
 * the delivery method, courier details, review summary and payment summary child screens. A Hilt
 * view model owns the current step and the values the children hand back: selected delivery
 * method, courier transaction id, courier response and payment summary data. Each child's next
 * callback writes its value into that state first and then calls the shared next handler, so later
 * steps and the final navigation read it. The back and next handlers let the view model change
 * step, and otherwise either pop this screen or open the payment methods route. A progress header
 * above the content reads the step count, number and next title from the same state.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.appdynamics.compose.rememberNavControllerWithAppdynamicsObservable
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseCourierDeliveryMethodDetailsScreen
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsScreen
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsScreenExtra
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods.LearningPermitAction
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentMethods.LearningPermitPaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary.LearningPermitPaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.paymentSummary.LearningPermitPaymentSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.reviewSummary.LearningPermitReviewSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.reviewSummary.LearningPermitReviewSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitNewPaymentMethodsScreenRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun LearningPermitStepperScreen(
    navController: NavController,
    extra: LearningPermitStepperScreenExtra,
) {
    // The view model comes from the current view model store owner, so every step shown here
    // shares one instance and it survives recomposition.
    val model = hiltViewModel<LearningPermitStepperViewModel>()

    // This flag is kept with remember so it starts false after recreation. The stepper does not
    // flash back to its default step before setInitialStep has run again.
    var isInitialized by remember { mutableStateOf(false) }
    // This runs on every entry, but sets the initial step only on a view model that has none yet
    // (a new one, e.g. after the process was recreated), so a kept view model keeps the step
    // reached. A null initialStepEnum leaves the view model on its own default step but still
    // marks the screen as initialized.
    LaunchedEffect(extra.initialStepEnum) {
        // Reads uiState.value directly rather than the collected state, because collection only
        // starts once isInitialized is true. Example: a kept view model already on PAYMENT_SUMMARY
        // has a non-null initialStepEnum, so the step in extra is ignored.
        if (model.uiState.value.initialStepEnum == null) extra.initialStepEnum?.let { model.setInitialStep(it) }
        isInitialized = true
    }

    // Render nothing until the initial step has been applied
    if (!isInitialized) return

    // Recomposes on each uiState emission; the value holders inside it (selected method,
    // transaction id, responses) are themselves mutable states that child callbacks write
    // directly.
    val uiState = model.uiState.collectAsState().value
    // Both handlers are remembered, so their identity stays the same across recompositions and the
    // child remember blocks keyed on them keep their lambdas.
    val onClickBackButton = handleClickOnBackButton(model, navController)

    val onClickNextButton =
        handleClickOnNextButton(model, navController, extra)

    // Child screens pass only the chosen option; the guest auth and reference number come from
    // extra, and the lambda is rebuilt only when model or extra changes.
    val verifySelectedDeliveryMethodRequestFlow =
        remember(model, extra) {
            { option: CommonDrivingLicenseDeliveryMethodsEnum ->
                model.getVerifySelectedDeliveryMethodRequestFlow(
                    option,
                    extra.guestLicensingAuth,
                    extra.appReferenceNo
                )
            }
        }

    ScreenContent(
        extra,
        uiState,
        navController,
        onClickBackButton,
        onClickNextButton,
        verifySelectedDeliveryMethodRequestFlow
    )
}

@Composable
private fun ScreenContent(
    extra: LearningPermitStepperScreenExtra,
    state: LearningPermitStepperUiState,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {

    // The error sheet reset is a no-op remembered once, so the same lambda instance is passed on
    // every recomposition.
    NewDriverLicenseCommonScreen(
        title = extra.learningPermitAction.getScreenTitle(),
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = remember { { } }
    ) {
        MainScreenContent(
            extra = extra,
            state = state,
            controller = navController,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
            verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow
        )
    }
}

@Composable
private fun handleClickOnBackButton(
    model: LearningPermitStepperViewModel,
    navController: NavController
) = remember(model, navController) {
    {
        // The view model decides whether to move back a step; the proceed lambda, which pops this
        // screen off the back stack, is what it runs when it does not.
        model.goToPreviousStepScreenOrProceed(
            proceed = {
                navController.popBackStack()
            }
        )
    }
}

@Composable
private fun handleClickOnNextButton(
    model: LearningPermitStepperViewModel,
    navController: NavController,
    extra: LearningPermitStepperScreenExtra
) = remember(model, extra, navController) {
    {
        model.goToNextStepScreenOrProceed(
            proceed = {
                with(model.uiState.value) {
                    // Reads the view model state at click time instead of a captured value, so the
                    // remembered lambda still sees the latest payment data; when it is null
                    // nothing navigates and the user stays on the stepper.
                    paymentSummaryData.value?.let { paymentSummaryData ->
                        LearningPermitNewPaymentMethodsScreenRoute.navigateTo(
                            navController = navController,
                            extra = LearningPermitPaymentMethodsScreenExtra(
                                invoiceSummaryData = paymentSummaryData,
                                guestLicensingAuth = extra.guestLicensingAuth,
                                shippingDetails = getShippingDetails(extra, this)
                            )
                        )
                    }
                }
            }
        )
    }
}

/**
 * With no delivery method selected the shipping method falls back to DELIVERY_BY_COURIER, and
 * courierDataResult stays null when the courier step has not returned a response.
 */
private fun getShippingDetails(
    extra: LearningPermitStepperScreenExtra,
    state: LearningPermitStepperUiState
): RenewReplaceAmendDriverLicenseShippingDetails {
    return RenewReplaceAmendDriverLicenseShippingDetails(
        selectedShippingMethod = state.selectedDeliveryMethod.value
            ?: CommonDrivingLicenseDeliveryMethodsEnum.DELIVERY_BY_COURIER,
        driverInfo = extra.shortDriverInfoDetails,
        courierDataResult = state.courierDeliveryResponse.value
    )
}


@Composable
private fun MainScreenContent(
    extra: LearningPermitStepperScreenExtra,
    state: LearningPermitStepperUiState,
    controller: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {

    // The outer gray column shows behind the header and through the top gap of the inner column;
    // clipping before the theme background gives the sheet its rounded top corners, and the second
    // padding insets the child content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
    ) {
        StepsProgressHeaderLayout(state)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp)
        ) {
            ChildScreenContent(
                extra = extra,
                state = state,
                controller = controller,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow
            )
        }
    }
}

@Composable
private fun StepsProgressHeaderLayout(state: LearningPermitStepperUiState) {
    // A null step number shows as 0 and a missing next-step title as an empty string; the preview
    // state, for example, gives currentStepNumber 3.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 22.dp, start = 14.dp, end = 14.dp),
        numberOfSteps = state.steps.size,
        currentStep = state.currentStepNumber ?: 0,
        nextStepTitle = state.nextStepTitleResId?.let { stringResource(it) } ?: ""
    )
}

@Composable
private fun ChildScreenContent(
    extra: LearningPermitStepperScreenExtra,
    state: LearningPermitStepperUiState,
    controller: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {
    // With no current step the content area stays empty while the header and shell still draw.
    when (state.currentStepEnum ?: return) {
        LearningPermitStepperStepEnum.DELIVERY_METHOD -> {
            // In inspection mode the child screen is skipped, so previews draw only the stepper
            // frame.
            if (LocalInspectionMode.current) return
            CommonDrivingLicenseDeliveryMethodsScreen(
                extra = remember(extra.learningPermitAction) {
                    // Remembered on learningPermitAction only, so a new extra with the same action
                    // keeps the first auth and reference number; every enum value is offered as a
                    // delivery method.
                    CommonDrivingLicenseDeliveryMethodsScreenExtra(
                        guestLicensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        courierJourneyType = extra.learningPermitAction.courierJourneyType.journeyType,
                        deliveryMethodsList = CommonDrivingLicenseDeliveryMethodsEnum.values().toList()
                    )
                },
                selectedDeliveryMethod = state.selectedDeliveryMethod.value,
                onDeliveryMethodSelected = remember(state) { { state.selectedDeliveryMethod.value = it } },
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(
                    state,
                    onClickNextButton
                ) {
                    {
                        // The transaction id is stored before advancing so the courier details
                        // step can read it when it builds its extra.
                        state.courierTransactionId.value = it
                        onClickNextButton()
                    }
                }
            )
        }

        LearningPermitStepperStepEnum.DELIVERY_BY_COURIER -> {
            if (LocalInspectionMode.current) return
            CommonDrivingLicenseCourierDeliveryMethodDetailsScreen(
                extra = remember(extra.learningPermitAction) {
                    // Built once per action, so transactionId is the value present when this step
                    // first composes, or an empty string if none was stored.
                    CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra(
                        guestLicensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        courierJourneyType = extra.learningPermitAction.courierJourneyType.journeyType,
                        transactionId = state.courierTransactionId.value ?: ""
                    )
                },
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow,
                onClickBackButton = remember(onClickBackButton) { { onClickBackButton() } },
                onClickNextButton = remember(
                    state,
                    onClickNextButton
                ) { { response: SetCourierComponentResult ->
                    state.courierDeliveryResponse.value = response
                    // The courier response is stored before advancing so the review step's
                    // shipping details carry it.
                    onClickNextButton()
                }
                }
            )
        }

        LearningPermitStepperStepEnum.REVIEW_SUMMARY -> {
            if (LocalInspectionMode.current) return
            // This extra is rebuilt on every recomposition, so the shipping details always reflect
            // the current selection and courier response.
            LearningPermitReviewSummaryScreen(
                extra = LearningPermitReviewSummaryScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    learningPermitAction = extra.learningPermitAction,
                    shippingDetails = getShippingDetails(extra, state)
                ),
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(onClickNextButton) { { onClickNextButton() } }
            )
        }

        LearningPermitStepperStepEnum.PAYMENT_SUMMARY -> {
            if (LocalInspectionMode.current) return
            LearningPermitPaymentSummaryScreen(
                extra = LearningPermitPaymentSummaryScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    learningPermitAction = extra.learningPermitAction
                ),
                onClickNextButton = remember(
                    state,
                    onClickNextButton
                ) { { paymentSummaryData: CommonPaymentSummaryData ->
                    state.paymentSummaryData.value = paymentSummaryData
                    // Stored before calling next, since the proceed branch of the next handler
                    // reads paymentSummaryData from the view model state and navigates only when
                    // it is non-null.
                    onClickNextButton()
                }
                },
                onClickBackButton = onClickBackButton
            )
        }
    }
}

@Composable
private fun LearningPermitAction.getScreenTitle(): String {
    // The when is used as an expression with no else, so any new action needs a branch here for
    // this to compile.
    return when (this) {
        LearningPermitAction.NewLearningPermit -> stringResource(R.string.apply_driving_license_title)
    }
}

@Composable
@Preview
private fun ScreenTest_Preview() {
    // Calls ScreenContent directly with a fixed state, bypassing the view model; since inspection
    // mode skips the REVIEW_SUMMARY child, only the title, header and empty sheet render.
    val extra = LearningPermitStepperScreenExtra(
        appReferenceNo = "",
        learningPermitAction = LearningPermitAction.NewLearningPermit,
        initialStepEnum = null,
        guestLicensingAuth = null,
        shortDriverInfoDetails = ShortDriverInfoDetails(
            "testuser",
            "testuser@mail.example",
            "0500000000",
        )
    )
    val state = LearningPermitStepperUiState(
        currentStepEnum = LearningPermitStepperStepEnum.REVIEW_SUMMARY,
        currentStepNumber = 3
    )
    val navController = rememberNavControllerWithAppdynamicsObservable()

    // The delivery method verifier returns flowOf() with no arguments, an empty flow that
    // completes without emitting.
    ScreenContent(
        extra = extra,
        state = state,
        navController = navController,
        onClickBackButton = remember { {} },
        onClickNextButton = remember { {} },
        verifySelectedDeliveryMethodRequestFlow = remember { { flowOf() } }
    )
}
