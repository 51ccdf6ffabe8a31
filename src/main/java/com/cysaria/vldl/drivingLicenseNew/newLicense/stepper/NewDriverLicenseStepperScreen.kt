/*
 * Hosts the multi-step new driving licence flow: one screen with a step progress header above a
 * rounded content area that shows the current step's own screen. The Hilt view model owns the step
 * sequence and the current step, and a one-off launched effect hands it the starting step before
 * anything is drawn. Each step's next callback first writes its result into a field of the UI
 * state, such as the chosen licence category, institute or payment option, and then asks the view
 * model to advance. Later steps read those stored values, so the steps must be completed in order
 * for the review and payment screens to get their inputs.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.stepper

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.appdynamics.compose.rememberNavControllerWithAppdynamicsObservable
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.dao.driverLicenseNew.getFullCustomerInfoResponseTestData
import com.cysaria.vldl.dao.driverLicenseNew.getShortDriverCustomerInfoModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute.SelectDrivingInstituteScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute.SelectDrivingInstituteScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility.DriverLicenseEligibilityStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility.DriverLicenseEligibilityStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep.NewDriverLicenseFirstStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep.NewDriverLicenseFirstStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.ExistingForeignDrivingLicenseStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.ExistingForeignDrivingLicenseStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.howPay.HowToPayStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.howPay.HowToPayStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentSummaryStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary.NewDriverLicenseReviewSummaryStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary.NewDriverLicenseReviewSummaryStepScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepScreenExtra

/**
 * ScreenViewModel: [NewDriverLicenseStepperViewModel]
 */
@Composable
internal fun NewDriverLicenseStepperScreen(
    navController: NavController,
    extra: NewDriverLicenseStepperScreenExtra,
) {
    // The view model is scoped by Hilt to the current navigation entry, so its step state outlives
    // recomposition of this screen.
    val screenViewModel: NewDriverLicenseStepperViewModel = hiltViewModel()
    // Not saved: the effect below runs on every entry and sets the flag again.
    val isInitialize = remember {
        mutableStateOf(false)
    }

    // Keyed on the initial step so the view model is told the starting step once per entry rather
    // than on every recomposition, and only when it has none yet (a new view model, also after a
    // process restore); a null initial step leaves the view model's own default in place.
    LaunchedEffect(extra.initialStepEnum) {
        if (screenViewModel.uiState.value.initialStepEnum == null) extra.initialStepEnum?.let { initialStep ->
            screenViewModel.setInitialStep(initialStep)
        }
        // Set only after the starting step has been handed over, so the gate below opens after the
        // view model is ready.
        isInitialize.value = true
    }

    // Until the effect has run, nothing is composed, so no step screen is drawn with a missing
    // starting step.
    if (!isInitialize.value) {
        return
    }

    // Collected only past the gate; from here on each change of current step in the view model
    // recomposes the header and the step body.
    val uiState by screenViewModel.uiState.collectAsState()

    ScreenContent(
        navController = navController,
        extra = extra,
        state = uiState,
        onClickBackButton = handleClickOnBackButton(screenViewModel, navController),
        onClickNextButton = handleClickOnNextButton(screenViewModel, navController, extra)
    )
}

@Composable
private fun ScreenContent(
    navController: NavController,
    extra: NewDriverLicenseStepperScreenExtra,
    state: NewDriverLicenseStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // Error bottom sheet resetting is not used by the stepper, so a no-op lambda is passed.
    NewDriverLicenseCommonScreen(
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = {},
        content = {
            MainScreenContent(
                navController = navController,
                extra = extra,
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
            )
        }
    )
}

@Composable
private fun handleClickOnBackButton(
    screenViewModel: NewDriverLicenseStepperViewModel,
    navController: NavController,
): (() -> Unit) {
    // Keyed on the view model and nav controller so the lambda keeps its identity across
    // recompositions; step screens receive this same lambda for their own back buttons.
    return remember(screenViewModel, navController) {
        {
            // The view model chooses between moving back one step and calling proceed; proceed
            // pops the whole stepper off the navigation back stack.
            screenViewModel.goToPreviousStepScreenOrProceed(proceed = {
                navController.popBackStack()
            })
        }
    }
}

@Composable
private fun handleClickOnNextButton(
    screenViewModel: NewDriverLicenseStepperViewModel,
    navController: NavController,
    extra: NewDriverLicenseStepperScreenExtra,
): (() -> Unit) {
    // The returned lambda is stable while the view model is unchanged, which lets the step
    // callbacks below that are remembered on it keep their identity too.
    return remember(screenViewModel) {
        {
            // Advancing is left to the view model, which calls proceed only when it does not move
            // to another step.
            screenViewModel.goToNextStepScreenOrProceed(proceed = {
                val paymentSummary = screenViewModel.uiState.value.paymentSummaryData.value
            })
        }
    }
}

@Composable
private fun MainScreenContent(
    navController: NavController,
    extra: NewDriverLicenseStepperScreenExtra,
    state: NewDriverLicenseStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // The gray full-size column is the backdrop; the progress header sits directly on it, above
    // the rounded step area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StepsProgressHeaderLayout(state = state)
        // Rounded content area hosting the current step screen
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp)
        ) {
            ChildScreenContent(
                navController = navController,
                extra = extra,
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
            )
        }
    }
}

@Composable
private fun StepsProgressHeaderLayout(state: NewDriverLicenseStepperUiState) {
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 14.dp, top = 22.dp, end = 14.dp)
    // A null current step number shows as step 0 out of the total step count.
    RtaOneStepsProgressBar(
        modifier = modifier,
        numberOfSteps = state.steps.size,
        currentStep = state.currentStepNumber ?: 0,
        nextStepTitle = state.nextStepTitleResId?.let { stringResource(id = it) }.orEmpty()
    )
}

@Composable
private fun ChildScreenContent(
    navController: NavController,
    extra: NewDriverLicenseStepperScreenExtra,
    state: NewDriverLicenseStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // With no current step yet, the area below the header stays empty.
    val currentStepEnum = state.currentStepEnum ?: return

    // In previews and other inspection tooling no step screen is composed, since those need view
    // models and navigation.
    if (LocalInspectionMode.current) return

    when (currentStepEnum) {
        NewDriverLicenseStepperStepEnum.DRIVING_LICENSE_INFO -> {
            // Remembered on the screen extra, so the step screen gets the same extra object on
            // every recomposition until the extra changes.
            val screenSpecificExtra = remember(extra) {
                NewDriverLicenseFirstStepScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    shortCustomerInfo = extra.shortCustomerInfo
                )
            }

            NewDriverLicenseFirstStepScreen(
                extra = screenSpecificExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{
                    // The first step's result is stored for the existing licence and review steps,
                    // which read it later; it is written before advancing so it is in place when
                    // the next step composes.
                    state.foreignDrivingLicenseInfoSummaryModel.value = it
                    onClickNextButton()
                }},
                isForeignLicenseAvailable = remember(state) { { military ->
                    state.isForeignLicenseAvailable.value = military
                }},
            )
        }
        NewDriverLicenseStepperStepEnum.DRIVING_LICENSE_ELIGIBILITY -> {
            val screenSpecificExtra = remember(extra) {
                DriverLicenseEligibilityStepScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo
                )
            }

            DriverLicenseEligibilityStepScreen(
                extra = screenSpecificExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{ driverLicenseCategoryResponse ->
                    state.selectedRtaLicenseCategory.value = driverLicenseCategoryResponse
                    onClickNextButton()
                }}
            )
        }
        NewDriverLicenseStepperStepEnum.EXISTING_DRIVING_LICENSE -> {
            // Built on each recomposition because it reads the current foreign licence model from
            // state.
            val screenSpecificExtra = ExistingForeignDrivingLicenseStepScreenExtra(
                guestLicensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                foreignLicenseModel = state.foreignDrivingLicenseInfoSummaryModel.value ?: return
            )

            ExistingForeignDrivingLicenseStepScreen(
                navController = navController,
                extra = screenSpecificExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{ updatedForeignLicenseModel ->
                    state.foreignDrivingLicenseInfoSummaryModel.value = updatedForeignLicenseModel
                    onClickNextButton()
                }}
            )
        }
        NewDriverLicenseStepperStepEnum.DRIVING_INSTITUTE -> {
            val screenSpecificExtra = remember(extra) {
                SelectDrivingInstituteScreenExtra(
                    appReferenceNo = extra.appReferenceNo,
                    guestLicensingAuth = extra.guestLicensingAuth
                )
            }

            SelectDrivingInstituteScreen(
                extra = screenSpecificExtra,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{ drivingInstituteInfoSummaryModel: DrivingInstituteInfoSummaryModel ->
                    state.drivingInstituteInfoSummaryModel.value = drivingInstituteInfoSummaryModel
                    onClickNextButton()
                }}
            )
        }
        NewDriverLicenseStepperStepEnum.REVIEW_SUMMARY -> {
            // Combines results from earlier steps. For example, after a category and an institute
            // have been chosen, it builds even if no foreign licence was entered, because only
            // that field accepts null.
            val screenSpecificExtra = NewDriverLicenseReviewSummaryStepScreenExtra(
                guestLicensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                shortCustomerInfo = extra.shortCustomerInfo,
                foreignLicenseModel = state.foreignDrivingLicenseInfoSummaryModel.value,
                selectedRtaLicenseCategory = state.selectedRtaLicenseCategory.value ?: return,
                drivingInstituteInfoSummaryModel = state.drivingInstituteInfoSummaryModel.value ?: return
            )

            // No next callback is passed, so leaving this step is up to the review screen with the
            // nav controller it receives.
            NewDriverLicenseReviewSummaryStepScreen(
                extra = screenSpecificExtra,
                navController = navController,
                onClickBackButton = onClickBackButton
            )
        }
        NewDriverLicenseStepperStepEnum.TRAINING_CONTRACT -> {
            val screenSpecificExtra = remember(extra) {
                TrainingContractStepScreenExtra(
                    appReferenceNo = extra.appReferenceNo,
                    guestLicensingAuth = extra.guestLicensingAuth
                )
            }

            TrainingContractStepScreen(
                extra = screenSpecificExtra,
                navController = navController,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(onClickNextButton) {{ onClickNextButton() }}
            )
        }
        NewDriverLicenseStepperStepEnum.HOW_TO_PAY -> {
            val screenSpecificExtra = HowToPayStepScreenExtra(
                appReferenceNo = extra.appReferenceNo,
                guestLicensingAuth = extra.guestLicensingAuth
            )

            HowToPayStepScreen(
                extra = screenSpecificExtra,
                navController = navController,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{ newDriverLicensePaymentOptions: NewDriverLicensePaymentOptions ->
                    state.selectedPaymentOptionId.value = newDriverLicensePaymentOptions
                    onClickNextButton()
                }}
            )
        }
        NewDriverLicenseStepperStepEnum.PAYMENT_SUMMARY -> {
            val screenSpecificExtra = NewDriverLicensePaymentSummaryScreenExtra(
                guestLicensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                shortDriverInfoDetails = extra.fullDriverCustomerInfoResponse.toShortDriverInfoDetails(),
                invoiceSummaryResponse = null,
                selectedPaymentOptionId = state.selectedPaymentOptionId.value,
            )

            NewDriverLicensePaymentSummaryStepScreen(
                extra = screenSpecificExtra,
                navController = navController,
                onClickBackButton = onClickBackButton,
                onClickNextButton = remember(state, onClickNextButton) {{ paymentSummaryData: CommonPaymentSummaryData ->
                    state.paymentSummaryData.value = paymentSummaryData
                    onClickNextButton()
                }},
            )
        }
    }
}

@Composable
private fun ScreenTest_Preview() {
    // The preview builds its own extra and UI state and calls the content directly, without a view
    // model.
    val navController = rememberNavControllerWithAppdynamicsObservable()
    val screenExtra = NewDriverLicenseStepperScreenExtra(
        initialStepEnum = null,
        appReferenceNo = "",
        fullDriverCustomerInfoResponse = getFullCustomerInfoResponseTestData(),
        shortCustomerInfo = getShortDriverCustomerInfoModelTestData(),
        guestLicensingAuth = null,
    )
    // The review summary step is set as current, but in inspection mode the step body returns
    // early, so only the header and backdrop render.
    val state = NewDriverLicenseStepperUiState(
        currentStepEnum = NewDriverLicenseStepperStepEnum.REVIEW_SUMMARY,
        currentStepNumber = 3,
    )

    ScreenContent(
        navController = navController,
        extra = screenExtra,
        state = state,
        onClickBackButton = remember { {} },
        onClickNextButton = remember { {} },
    )
}
