/*
 * Runs a multi-step flow for moving a driver license profile, drawing a progress header above
 * whichever step screen the view model marks as current. Each step screen reports its result by
 * writing into mutable state fields on the shared UI state, then calls the common next handler,
 * which asks the view model to advance. Back asks the view model to step back and pops the
 * navigation stack when it cannot. When no further step remains, the stored payment summary and
 * shipping details go into the extra for the payment methods route, so both must be filled before
 * the final next click.
 */
package com.cysaria.vldl.transferringDrivingProfile.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.dao.courier.SetCourierComponentResult
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.dao.driver.detailedInfo.driverInfoModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toShortDriverInfoDetails
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentMethodsScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileCourierDeliveryMethodScreen
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileCourierDeliveryMethodScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodScreen
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.TransferringDrivingProfileDeliveryMethodScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.deliveryMethod.model.ShippingDetails
import com.cysaria.vldl.transferringDrivingProfile.payment.methods.TransferringDrivingProfilePaymentMethodsScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryData
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryScreen
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.driverLicense.TransferringDriverLicenseToDubaiReviewSummaryScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.DELIVERY_BY_COURIER
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.DELIVERY_METHOD
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.PAYMENT_SUMMARY
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperStepEnum.REVIEW_SUMMARY

@Composable
fun TransferringDriverLicenseToDubaiStepperScreen(
    navController: NavController,
    extra: TransferringDriverLicenseToDubaiStepperScreenExtra,
) {
    // hiltViewModel scopes the view model to the current navigation entry, so the current step is
    // kept across recompositions of this screen.
    val viewModel: TransferringDriverLicenseToDubaiStepperViewModel = hiltViewModel()
    // Collected as Compose state so that a step change in the view model recomposes the header and
    // swaps the child screen.
    val uiState = viewModel.uiState.collectAsState()

    // The handlers are rebuilt on every recomposition, but they read the view model when clicked
    // rather than relying on this snapshot of uiState.
    TransferringDriverLicenseToDubaiStepperScreenContent(
        screenExtra = extra,
        uiState = uiState.value,
        onClickBackButton = handleClickOnBackButton(viewModel, navController),
        onClickNextButton = handleClickOnNextButton(viewModel, navController, extra)
    )
}

@Composable
private fun TransferringDriverLicenseToDubaiStepperScreenContent(
    screenExtra: TransferringDriverLicenseToDubaiStepperScreenExtra,
    uiState: TransferringDriverLicenseToDubaiStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    TransferringDrivingProfileCommonScreen(
        stepTitle = null,
        onClickBackButton = onClickBackButton,
        // The stepper holds no error state of its own; each step's screen shows and resets its errors.
        onResetIsShowErrorBottomSheet = {},
        content = {
            MainContentScreen(
                screenExtra = screenExtra,
                uiState = uiState,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    )
}

// Goes back one step, or leaves the stepper when already on the first step
@Composable
private fun handleClickOnBackButton(
    viewModel: TransferringDriverLicenseToDubaiStepperViewModel,
    controller: NavController
) = {
    if (!viewModel.goToPreviousStepScreenIfThereOrReturn())
        controller.popBackStack()
}

// Goes to the next step, or opens the payment methods once the last step is done
@Composable
private fun handleClickOnNextButton(
    viewModel: TransferringDriverLicenseToDubaiStepperViewModel,
    controller: NavController,
    screenExtra: TransferringDriverLicenseToDubaiStepperScreenExtra,
) = {
    if (!viewModel.goToNextStepScreenIfThereOrReturn()) {
        // Read at click time rather than captured, so the payment summary that the last step wrote
        // just before calling next is visible here.
        val uiState = viewModel.uiState.value
        val paymentSummaryData = uiState.paymentSummaryData.value

        // If either the payment summary or the delivery method is missing, the click does nothing:
        // there is no step change and no navigation.
        if (paymentSummaryData != null) {
            val guestLicensingAuth = screenExtra.guestLicensingAuth
            val scenarioEnum = screenExtra.scenarioEnum
            val shippingDetails = getShippingDetails(screenExtra, uiState)

            if (shippingDetails != null) {
                TransferringDrivingProfilePaymentMethodsScreenRoute.navigateTo(
                    navController = controller,
                    extra = TransferringDrivingProfilePaymentMethodsScreenExtra(
                        invoiceSummaryData = paymentSummaryData,
                        guestLicensingAuth = guestLicensingAuth,
                        scenarioEnum = scenarioEnum,
                        shippingDetails = shippingDetails
                    )
                )
            }
        }
    }
}


/**
 * Builds the shipping details that the review, payment summary and payment methods screens share.
 * It returns null until a delivery method has been chosen. The address stays null while no courier
 * response is stored, for example when the courier step was never completed.
 */
private fun getShippingDetails(
    screenExtra: TransferringDriverLicenseToDubaiStepperScreenExtra,
    uiState: TransferringDriverLicenseToDubaiStepperUiState,
): ShippingDetails? {
    val driverInfoDetails = screenExtra.driverInfo
    val deliveryMethod = uiState.selectedDeliveryMethod.value
    val address = uiState.courierDeliveryResponse.value?.selectedAddress

    return if (deliveryMethod != null)
        ShippingDetails(
            driverInfo = driverInfoDetails,
            shippingMethod = deliveryMethod,
            selectedAddress = address
        )
    else
        null
}

@Composable
private fun MainContentScreen(
    screenExtra: TransferringDriverLicenseToDubaiStepperScreenExtra,
    uiState: TransferringDriverLicenseToDubaiStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // The outer column paints the whole screen gray behind the header and the step card.
    Column(
        Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY)
    ) {
        StepsProgressHeaderLayout(uiState)

        // The first top padding leaves a gray gap under the header. The clip then rounds only the
        // top corners of the card, because the bottom corners default to zero. The second padding
        // insets the step content inside the card.
        Column(
            Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(16.dp, 16.dp))
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp)
        ) {
            ChildContentScreen(
                screenExtra = screenExtra,
                uiState = uiState,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    }
}

@Composable
private fun StepsProgressHeaderLayout(uiState: TransferringDriverLicenseToDubaiStepperUiState) {
    // The bar size follows the step list, so a list with four entries gives four segments. With no
    // current step number the bar shows step 0, and with no next step title it shows an empty
    // string.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 14.dp, top = 22.dp, end = 14.dp),
        numberOfSteps = uiState.steps.size,
        currentStep = uiState.currentStepNumber ?: 0,
        nextStepTitle = uiState.nextStepTitleResId?.let { stringResource(it) } ?: ""
    )
}

@Composable
private fun ChildContentScreen(
    screenExtra: TransferringDriverLicenseToDubaiStepperScreenExtra,
    uiState: TransferringDriverLicenseToDubaiStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Nothing is drawn until the view model reports a current step.
    val currentStep = uiState.currentStepEnum ?: return

    when (currentStep) {
        DELIVERY_METHOD -> {
            val deliveryMethodScreenExtra = TransferringDrivingProfileDeliveryMethodScreenExtra(
                guestLicensingAuth = screenExtra.guestLicensingAuth,
                appReferenceNo = screenExtra.appReferenceNo
            )

            // The selection is written straight into shared state so that it outlives this step
            // and feeds getShippingDetails. The remember keys make the callbacks be rebuilt only
            // when the uiState instance or the next handler changes.
            TransferringDrivingProfileDeliveryMethodScreen(
                extra = deliveryMethodScreenExtra,
                selectedDeliveryMethod = uiState.selectedDeliveryMethod.value,
                onDeliveryMethodSelected = remember(uiState) { { uiState.selectedDeliveryMethod.value = it } },
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(uiState, onClickNextButton) {
                    { transactionId: String? ->
                        uiState.transactionId.value = transactionId
                        // The transaction id is stored before advancing so the courier step can
                        // read it from uiState when it is composed.
                        onClickNextButton()
                    }
                }
            )
        }

        DELIVERY_BY_COURIER -> {
            // If no transaction id was recorded, the courier screen receives an empty string
            // instead of null.
            val deliveryMethodScreenExtra = TransferringDrivingProfileCourierDeliveryMethodScreenExtra(
                guestLicensingAuth = screenExtra.guestLicensingAuth,
                appReferenceNo = screenExtra.appReferenceNo,
                transactionId = uiState.transactionId.value ?: ""
            )

            TransferringDrivingProfileCourierDeliveryMethodScreen(
                extra = deliveryMethodScreenExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(uiState, onClickNextButton) {
                    { response: SetCourierComponentResult ->
                        uiState.courierDeliveryResponse.value = response
                        // The courier response is saved before advancing. Its selected address
                        // becomes the shipping address in the review and payment steps.
                        onClickNextButton()
                    }
                }
            )
        }

        REVIEW_SUMMARY -> {
            // This step renders nothing if no delivery method was recorded. The local screenExtra
            // below shadows the parameter, but only after the parameter's fields have been read.
            val shippingDetails = getShippingDetails(screenExtra, uiState) ?: return
            val screenExtra = TransferringDriverLicenseToDubaiReviewSummaryScreenExtra(
                guestLicensingAuth = screenExtra.guestLicensingAuth,
                shippingDetails = shippingDetails
            )

            TransferringDriverLicenseToDubaiReviewSummaryScreen(
                extra = screenExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }

        PAYMENT_SUMMARY -> {
            // Like the review step, payment summary is skipped entirely when shipping details
            // cannot be built.
            val shippingDetails = getShippingDetails(screenExtra, uiState) ?: return
            // isChildScreenInStepper is true here because the screen runs inside this stepper's
            // layout and uses its back and next handlers.
            val screenExtra = TransferringDrivingProfilePaymentSummaryScreenExtra(
                isChildScreenInStepper = true,
                guestLicensingAuth = screenExtra.guestLicensingAuth,
                appReferenceNo = screenExtra.appReferenceNo,
                scenarioEnum = screenExtra.scenarioEnum,
                shippingDetails = shippingDetails
            )

            TransferringDrivingProfilePaymentSummaryScreen(
                extra = screenExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(uiState, onClickNextButton) {
                    { paymentSummary: TransferringDrivingProfilePaymentSummaryData -> uiState.paymentSummaryData.value = paymentSummary
                        // The order matters. The summary must be stored before advancing, because
                        // on the last step the next handler reads paymentSummaryData to open
                        // payment methods and does nothing while it is null.
                        onClickNextButton()
                    }
                }
            )
        }

        else -> {}
    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The preview drives the content directly with a fixed state on the delivery method step,
    // no-op handlers, a null guest auth and test driver data, so no view model or navigation is
    // needed.
    TransferringDriverLicenseToDubaiStepperScreenContent(
        screenExtra = TransferringDriverLicenseToDubaiStepperScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "",
            driverInfo = driverInfoModelTestData.toShortDriverInfoDetails()
        ),
        uiState = TransferringDriverLicenseToDubaiStepperUiState(DELIVERY_METHOD, 1),
        onClickBackButton = {},
        onClickNextButton = {},
    )
}
