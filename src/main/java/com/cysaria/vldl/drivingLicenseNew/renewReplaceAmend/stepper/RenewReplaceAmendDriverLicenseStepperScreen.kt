/*
 * Runs a renew, replace or amend driving licence flow as a series of steps inside one screen. A
 * Hilt view model holds the current step, and the composables choose the child screen for that
 * step and draw a progress header above it. Each child screen writes its result into mutable state
 * held in the UI state: edited driver info, delivery method, courier transaction id and response,
 * or payment summary. It then calls one shared next handler, so the view model and the payment
 * hand-off can read those values. Back presses go through one handler that either defers to the
 * view model or raises an exit confirmation sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.cysaria.common.bottomsheet.ManageExitServiceAlertBottomSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseCourierDeliveryMethodDetailsScreen
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsScreen
import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsScreenExtra
import com.cysaria.vldl.dao.driver.detailedInfo.getDriverInfoModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toShortDriverInfoDetails
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.RenewReplaceAmendDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.isReplace
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep.RenewReplaceAmendDriverLicenseFirstStepScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep.RenewReplaceAmendDriverLicenseFirstStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentMethods.RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.RenewReplaceAmendDriverLicensePaymentSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentSummary.RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary.RenewReplaceAmendDriverLicenseReviewSummaryScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.reviewSummary.RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Composable
fun RenewReplaceAmendDriverLicenseStepperScreen(
    navController: NavController,
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra
) {
    // The view model is scoped by Hilt to the current navigation entry, so its step state outlives
    // recompositions of this composable.
    val model = hiltViewModel<RenewReplaceAmendDriverLicenseStepperViewModel>()

    // The initial step is applied only to a view model that has none yet (a new one, also after a
    // process restore), so it is not applied a second time over the step the user has reached.
    val isInitialized = remember { mutableStateOf(false) }

    // Keyed on the initial step so the step is applied per entry, not on every recomposition; when no
    // initial step is passed the view model keeps its own starting step and only the flag flips.
    LaunchedEffect(key1 = extra.initialStepEnum) {
        if (model.uiState.value.initialStepEnum == null) extra.initialStepEnum?.let { initialStep -> model.setInitialStep(initialStep) }
        isInitialized.value = true
    }

    // nothing is shown until the initial step has been set
    if (!isInitialized.value) return

    // Collecting as state makes a step change in the view model recompose the header and swap the
    // child screen.
    val uiState = model.uiState.collectAsState().value
    // The back handler is rebuilt whenever uiState changes, because it branches on the current
    // step captured in that state.
    val onClickBackButton = handleClickOnBackButton(model, navController, uiState)
    // The next handler is not keyed on uiState because it reads model.uiState.value only when it
    // is clicked, so it always sees the latest values.
    val onClickNextButton = handleClickOnNextButton(model, navController, extra)

    // The verify lambda is remembered on model and extra so child screens get the same function
    // instance across recompositions; it adds the licensing auth, reference number and action to
    // the chosen delivery method before asking the view model for the request flow.
    ScreenContent(
        extra,
        uiState,
        navController,
        onClickBackButton,
        onClickNextButton,
        verifySelectedDeliveryMethodRequestFlow = remember(model, extra) {
            { selectedDeliveryMethod ->
                model.getVerifySelectedDeliveryMethodRequestFlow(
                    option = selectedDeliveryMethod,
                    licensingAuth = extra.guestLicensingAuth,
                    journeyRefNo = extra.appReferenceNo,
                    driverLicenseAction = extra.driverLicenseAction,
                )
            }
        }
    )
}

@Composable
private fun ScreenContent(
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra,
    uiState: RenewReplaceAmendDriverLicenseStepperUiState,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {
    // The title comes from the licence action, and the frame's back button uses the same handler
    // that the child screens receive.
    RenewReplaceAmendDriverLicenseCommonScreen(
        driverLicenseAction = extra.driverLicenseAction,
        title = getScreenTitle(extra.driverLicenseAction),
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = {},
    ) {
        MainScreenContent(
            extra = extra,
            uiState = uiState,
            navController = navController,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton,
            verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow
        )

        // Visibility is read from the same mutable state that the back handler sets; confirming
        // exit calls popBackStackOfParent, unlike the plain popBackStack used for stepping back.
        ManageExitServiceAlertBottomSheet(
            isShowExitServiceBottomSheet = uiState.isShowExitServiceBottomSheet,
            onPositiveButtonClicked = { NavControllerUtils.popBackStackOfParent(navController) }
        )
    }
}

@Composable
private fun handleClickOnBackButton(
    model: RenewReplaceAmendDriverLicenseStepperViewModel,
    navController: NavController,
    uiState: RenewReplaceAmendDriverLicenseStepperUiState
): () -> Unit = remember(uiState, model, navController) {
    {
        // On the review summary and courier steps, back never moves to the previous step; it only
        // raises the exit confirmation.
        when (uiState.currentStepEnum) {
            RenewReplaceAmendDriverLicenseStepperStepEnum.REVIEW_SUMMARY,
            RenewReplaceAmendDriverLicenseStepperStepEnum.DELIVERY_BY_COURIER -> {
                // show exit service bottom sheet
                uiState.isShowExitServiceBottomSheet.value = true
            }

            else -> {
                // The view model decides between moving back a step and running this lambda, which
                // pops the stepper's own navigation entry.
                model.goToPreviousStepScreenOrProceed {
                    navController.popBackStack()
                }
            }
        }
    }
}

@Composable
private fun handleClickOnNextButton(
    model: RenewReplaceAmendDriverLicenseStepperViewModel,
    navController: NavController,
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra
): () -> Unit = remember(model, extra, navController) {
    {
        // The lambda passed here performs the hand-off to payment; the view model decides whether
        // to advance a step or to run it.
        model.goToNextStepScreenOrProceed {
            // payment
            with(model.uiState.value) {
                // If no payment summary has been stored, nothing navigates. The payment summary
                // step stores it just before calling next, so on that path it is present.
                paymentSummaryData.value?.let { paymentSummaryData ->
                    RenewReplaceAmendDriverLicensePaymentMethodsScreenRoute.navigateTo(
                        navController, RenewReplaceAmendDriverLicensePaymentMethodsScreenExtra(
                            invoiceSummaryData = paymentSummaryData,
                            guestLicensingAuth = extra.guestLicensingAuth,
                            shippingDetails = getShippingDetails(
                                extra,
                                uiState = this
                            ),
                            driverLicenseAction = extra.driverLicenseAction,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Returns null until a delivery method has been chosen. Otherwise it bundles that method, a short
 * form of the final proposed driver info and the courier response, which is passed as-is and may
 * be null.
 */
private fun getShippingDetails(
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra,
    uiState: RenewReplaceAmendDriverLicenseStepperUiState
): RenewReplaceAmendDriverLicenseShippingDetails? {
    return uiState.selectedDeliveryMethod.value?.let { selectedDeliveryMethod ->
        RenewReplaceAmendDriverLicenseShippingDetails(
            selectedDeliveryMethod,
            getFinalProposedDriverInfoModel(uiState, extra).toShortDriverInfoDetails(),
            uiState.courierDeliveryResponse.value
        )
    }
}

/**
 * Because the when is used as an expression, it must cover every licence action, so a new action
 * needs its own title here to compile.
 */
@Composable
private fun getScreenTitle(driverLicenseAction: DriverLicenseAction) = stringResource(
    when (driverLicenseAction) {
        DriverLicenseAction.Renew -> R.string.renew_driving_license_text
        DriverLicenseAction.Replace -> R.string.title_replace_driving_license
        DriverLicenseAction.Amend -> R.string.title_amend_driving_license
    }
)

@Composable
private fun MainScreenContent(
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra,
    uiState: RenewReplaceAmendDriverLicenseStepperUiState,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {
    // The outer gray column acts as a backdrop, and the inner column draws the rounded content
    // card on top of it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StepsProgressHeaderLayout(uiState)
        // The order of modifiers matters: the first top padding pushes the card 12dp below the
        // header and shows gray above it, clip then background paint the rounded card, and the
        // second padding insets the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChildScreenContent(
                extra = extra,
                uiState = uiState,
                navController = navController,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow
            )
        }
    }
}

@Composable
private fun StepsProgressHeaderLayout(uiState: RenewReplaceAmendDriverLicenseStepperUiState) {
    // With no current step number the bar shows step 0, and with no next step title resource it
    // shows an empty title.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 14.dp, top = 22.dp, end = 14.dp),
        numberOfSteps = uiState.steps.size,
        currentStep = uiState.currentStepNumber ?: 0,
        nextStepTitle = uiState.nextStepTitleResId?.let { stringResource(id = it) } ?: ""
    )
}

@Composable
private fun ChildScreenContent(
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra,
    uiState: RenewReplaceAmendDriverLicenseStepperUiState,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    verifySelectedDeliveryMethodRequestFlow: (CommonDrivingLicenseDeliveryMethodsEnum) -> Flow<NetworkResult<*>>
) {
    // No child screen is drawn until the view model has a current step.
    uiState.currentStepEnum ?: return
    // In preview or inspection mode the child screens are skipped, so the preview shows only the
    // frame and the progress header.
    if (LocalInspectionMode.current) return
    // Every branch stores its result in uiState before calling onClickNextButton, so the value is
    // already in place when the view model advances.
    when (uiState.currentStepEnum) {
        RenewReplaceAmendDriverLicenseStepperStepEnum.DRIVER_LICENSE -> {
            // The photo comes from the final proposed model. After the user edits it and returns
            // to this step, the edited photo is shown instead of the one passed in extra.
            RenewReplaceAmendDriverLicenseFirstStepScreen(
                extra = RenewReplaceAmendDriverLicenseFirstStepScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    driverLicenseAction = extra.driverLicenseAction,
                    appReferenceNo = extra.appReferenceNo,
                    proposedPhotoBase64 = getFinalProposedDriverInfoModel(uiState, extra).driverLicenseCardModel.driverImg,
                    photoChangeEnum = extra.photoChangeEnum,
                ),
                navController = navController,
                onClickBackButton = onClickBackButton,
                onClickNextButton = { driverInfoModel ->
                    uiState.updatedProposedDriverLicenseInfo.value = driverInfoModel
                    onClickNextButton.invoke()
                }
            )
        }

        RenewReplaceAmendDriverLicenseStepperStepEnum.DELIVERY_METHOD -> {
            // The list is built once for each licence action and holds every delivery method,
            // except that a Replace journey drops DIGITAL_CARD.
            val deliveryMethodsScreenExtra = remember(extra.driverLicenseAction) {
                val allAvailableDeliveryMethods =
                    CommonDrivingLicenseDeliveryMethodsEnum.values().toMutableList()

                if (extra.driverLicenseAction.isReplace()) {
                    allAvailableDeliveryMethods.remove(CommonDrivingLicenseDeliveryMethodsEnum.DIGITAL_CARD)
                }

                CommonDrivingLicenseDeliveryMethodsScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    courierJourneyType = extra.driverLicenseAction.courierJourneyType.journeyType,
                    deliveryMethodsList = allAvailableDeliveryMethods
                )
            }

            // The selection is kept in uiState, not in the child screen, so leaving and returning
            // to this step keeps it, and getShippingDetails can read it later.
            CommonDrivingLicenseDeliveryMethodsScreen(
                extra = deliveryMethodsScreenExtra,
                selectedDeliveryMethod = uiState.selectedDeliveryMethod.value,
                onDeliveryMethodSelected = { selectedDeliveryMethod ->
                    uiState.selectedDeliveryMethod.value = selectedDeliveryMethod
                },
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow,
                onClickBackButton = onClickBackButton,
                onClickNextButton = { courierTransactionIdValue ->
                    uiState.courierTransactionId.value = courierTransactionIdValue
                    onClickNextButton.invoke()
                }
            )
        }

        RenewReplaceAmendDriverLicenseStepperStepEnum.DELIVERY_BY_COURIER -> {
            CommonDrivingLicenseCourierDeliveryMethodDetailsScreen(
                extra = remember(extra.driverLicenseAction) {
                    CommonDrivingLicenseCourierDeliveryMethodDetailsScreenExtra(
                        guestLicensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        courierJourneyType = extra.driverLicenseAction.courierJourneyType.journeyType,
                        transactionId = uiState.courierTransactionId.value ?: ""
                    )
                },
                verifySelectedDeliveryMethodRequestFlow = verifySelectedDeliveryMethodRequestFlow,
                onClickBackButton = { NavControllerUtils.popBackStackOfParent(navController) },
                onClickNextButton = { resultData ->
                    uiState.courierDeliveryResponse.value = resultData
                    onClickNextButton.invoke()
                }
            )
        }

        RenewReplaceAmendDriverLicenseStepperStepEnum.REVIEW_SUMMARY -> {
            // Nothing is rendered for this step unless a delivery method has been chosen, because
            // getShippingDetails returns null without one.
            getShippingDetails(extra, uiState)?.let { shippingDetails ->
                RenewReplaceAmendDriverLicenseReviewSummaryScreen(
                    extra = RenewReplaceAmendDriverLicenseReviewSummaryScreenExtra(
                        guestLicensingAuth = extra.guestLicensingAuth,
                        driverLicenseAction = extra.driverLicenseAction,
                        shippingDetails = shippingDetails
                    ),
                    onClickBackButton = { NavControllerUtils.popBackStackOfParent(navController) },
                    onClickNextButton = onClickNextButton
                )
            }
        }

        RenewReplaceAmendDriverLicenseStepperStepEnum.PAYMENT_SUMMARY -> {
            // Payment summary is built from the final proposed driver info. The summary it returns
            // is stored for the payment methods hand-off inside handleClickOnNextButton.
            RenewReplaceAmendDriverLicensePaymentSummaryScreen(
                extra = RenewReplaceAmendDriverLicensePaymentSummaryScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    driverInfoModel = getFinalProposedDriverInfoModel(uiState, extra),
                    driverLicenseAction = extra.driverLicenseAction,
                ),
                onClickBackButton = onClickBackButton,
                onClickNextButton = { commonPaymentSummaryData ->
                    uiState.paymentSummaryData.value = commonPaymentSummaryData
                    onClickNextButton.invoke()
                }
            )
        }
    }
}

/**
 * Prefers driver info edited in the first step and falls back to the model passed in extra. For
 * example, before the first step's next is pressed, extra.proposedDriverInfoModel is used.
 */
private fun getFinalProposedDriverInfoModel(
    uiState: RenewReplaceAmendDriverLicenseStepperUiState,
    extra: RenewReplaceAmendDriverLicenseStepperScreenExtra
) = (uiState.updatedProposedDriverLicenseInfo.value ?: extra.proposedDriverInfoModel)

/**
 * The preview builds the UI state directly, with no view model, and stubs every callback.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    // Test driver data with a fixed expiry date, no licensing auth, no initial step and no photo
    // change.
    val extra = RenewReplaceAmendDriverLicenseStepperScreenExtra(
        guestLicensingAuth = null,
        appReferenceNo = "",
        driverLicenseAction = DriverLicenseAction.Renew,
        proposedDriverInfoModel = getDriverInfoModelTestData(expiryDate = "2030-2-2"),
        initialStepEnum = null,
        photoChangeEnum = null
    )
    // Puts the preview on the review summary at step 3; with no steps list set, the progress bar
    // gets that list's default size.
    val uiState = RenewReplaceAmendDriverLicenseStepperUiState(
        currentStepEnum = RenewReplaceAmendDriverLicenseStepperStepEnum.REVIEW_SUMMARY,
        currentStepNumber = 3
    )
    // A real nav controller is created so that ScreenContent and the exit sheet have one to hold,
    // even though the preview never navigates.
    val navController = rememberNavControllerWithAppdynamicsObservable()
    // The verify lambda returns an empty flow, so nothing in the preview makes a network call.
    ScreenContent(
        extra,
        uiState,
        navController,
        onClickBackButton = {},
        onClickNextButton = {},
        verifySelectedDeliveryMethodRequestFlow = { flowOf() }
    )
}
