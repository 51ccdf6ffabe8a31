/*
 * Shows a multi-step vehicle report flow inside one screen, with a progress bar, a step title and
 * subtitle, and a body that changes with the current step. The public composable gets its view
 * model from Hilt, gives it the optional chassis number, and collects its UI state. It also builds
 * the back and next handlers that connect the view model's step moves to the navigation
 * controller. The private overload takes only state and callbacks, so the preview can render it.
 * Back and next first try to move between steps and only navigate away when that move returns
 * false.
 */
package com.cysaria.vldl.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentMethodsScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenRoute
import com.cysaria.vldl.report.payment.summary.VehicleReportPaymentSummaryStepScreen
import com.cysaria.vldl.report.vehcileselection.ChooseReportVehicleStepScreen
import com.cysaria.vldl.report.vehicledetails.VehicleReportDetailsStepScreen

@Composable
fun VehicleReportMainScreen(
    navController: NavHostController,
    chassisNumber: String?,
    viewModel: VehicleReportMainViewModel = hiltViewModel(),
) {
    // The effect is keyed on chassisNumber and passes it, even when null, to the view model, which
    // picks the starting step from it.
    LaunchedEffectOneTime(chassisNumber) {
        viewModel.updateInitialVehicleDetailsStepScreen(chassisNumber)
    }
    // Each emission of uiState recomposes the screen, and every child below reads from this one
    // snapshot.
    val state by viewModel.uiState.collectAsState()
    // Navigation stays in this overload, so the private overload can be previewed with no-op
    // lambdas.
    VehicleReportMainScreen(
        state = state,
        onClickBackButton = handleClickOnBackButton(
            model = viewModel,
            controller = navController
        ),
        onClickNextButton = handleClickOnNextButton(model = viewModel, controller = navController),
        navigateToPaymentResultScreen = { extra ->
            VehicleReportPaymentResultScreenRoute.navigateTo(navController, extra)
        }
    )
}


@Composable
private fun VehicleReportMainScreen(
    state: VehicleReportMainUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateToPaymentResultScreen: (extra: VehicleReportPaymentResultScreenExtra) -> Unit,
) {
    // This flag lives only in composition, not in the view model. The toolbar icon sets it true
    // and dismissing the sheet sets it false, so it resets whenever the screen leaves composition.
    var showServiceInfoBottomSheet by remember { mutableStateOf(false) }
    CommonScreen(
        screenTitle = stringResource(R.string.vlts_screen_header_title),
        toolbarEndIcon = R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = {
            showServiceInfoBottomSheet = true
        },
        onClickBackButton = onClickBackButton,
        otherBottomSheetContent = {
            ServiceInfoBottomSheet(
                infoSheetType = InfoSheetType.VehicleTechnicalStatusReport,
                isSheetVisible = showServiceInfoBottomSheet,
                onSheetDismissed = { showServiceInfoBottomSheet = false }
            )
        },
        content = {
            MainContentScreen(
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                navigateToPaymentResultScreen = navigateToPaymentResultScreen,
            )
        },
    )
}

// Leaves the screen when there is no previous step to go back to.
@Composable
private fun handleClickOnBackButton(
    model: VehicleReportMainViewModel,
    controller: NavHostController
): () -> Unit = {
    if (!model.goToPreviousStepScreenIfThereOrReturn())
        controller.popBackStack()
}

// After the last step, opens the payment methods screen if its data is available.
@Composable
private fun handleClickOnNextButton(
    model: VehicleReportMainViewModel,
    controller: NavHostController
): () -> Unit = {
    if (!model.goToNextStepScreenIfThereOrReturn())
        model.selectPaymentMethodScreenExtra?.let { extra ->
            VehicleReportPaymentMethodsScreenRoute.navigateTo(
                controller = controller,
                extra = extra
            )
        }
}

/**
 * Stacks the progress header over a rounded white panel that holds the step title and the step
 * body.
 */
@Composable
private fun MainContentScreen(
    modifier: Modifier = Modifier,
    state: VehicleReportMainUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateToPaymentResultScreen: (extra: VehicleReportPaymentResultScreenExtra) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY),
    ) {
        StepsProgressHeaderLayout(state)
        // Padding is applied before the clip and background, which leaves a 12dp gray gap above
        // the rounded corners. The second padding sits inside the white background and spaces the
        // title from the panel's top edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp)
        ) {
            TitleAndSubTitleBelowStepper(state)
            ChildContentScreen(
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                navigateToPaymentResultScreen = navigateToPaymentResultScreen
            )
        }
    }
}


@Composable
private fun StepsProgressHeaderLayout(state: VehicleReportMainUiState) {
    // Null fields fall back to safe values instead of failing. A null steps list gives a 0-step
    // bar, a null current step number shows step 0, and a null next-step resource gives an empty
    // title.
    val steps = state.steps.orEmpty()
    RtaOneStepsProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 14.dp, top = 22.dp, end = 14.dp),
        numberOfSteps = steps.size,
        currentStep = state.currentStepNumber ?: 0,
        nextStepTitle = state.nextStepTitleResId?.let { stringResource(it) } ?: ""
    )
}

@Composable
private fun ChildContentScreen(
    state: VehicleReportMainUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    navigateToPaymentResultScreen: (extra: VehicleReportPaymentResultScreenExtra) -> Unit,
) {
    // A null step, or any step not listed here, falls to the else branch and renders no body,
    // while the title area above still draws.
    when (state.currentStepEnum) {
        VehicleReportServiceStep.CHOOSE_VEHICLE_LIST -> {
            // The vehicle list step gets the shared next handler as its own navigation callback.
            // It can also jump straight to the payment result screen without going through the
            // later steps.
            ChooseReportVehicleStepScreen(
                navigateToNextScreen = onClickNextButton,
                navigateToPaymentResultScreen = navigateToPaymentResultScreen,
            )
        }

        VehicleReportServiceStep.VEHICLE_REPORT_DETAILS -> {
            // Returning from the composable leaves this step's body blank while chassisNumber is
            // null. The body then appears on a later recomposition once the state carries a
            // chassis number.
            val chassisNo: String = state.chassisNumber ?: return
            VehicleReportDetailsStepScreen(
                chassisNumber = chassisNo,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }

        VehicleReportServiceStep.PAYMENT_DETAILS -> {
            val chassisNo: String = state.chassisNumber ?: return
            // The payment summary needs both a chassis number and a chosen report language. If
            // either is missing, the body is skipped, for example when the language is still null
            // after leaving the details step.
            val selectReportLanguageCode = state.selectedReportLanguage?.code ?: return
            VehicleReportPaymentSummaryStepScreen(
                chassisNumber = chassisNo,
                reportLanguage = selectReportLanguageCode,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }

        else -> {}
    }
}


@Composable
private fun TitleAndSubTitleBelowStepper(state: VehicleReportMainUiState) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // The title is always drawn, with an empty string when the step or its title resource is
        // null, so its 12dp vertical padding is always present.
        Text(
            text = state.currentStepEnum?.stepTitleResId?.let { stringResource(it) } ?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(vertical = 12.dp),
            style = RtaOneTheme.typography.bodyBold
        )
        // The subtitle resource is resolved here just to test it, then resolved again below. A
        // null or empty subtitle skips the Text, and with it the 24dp bottom padding.
        if (state.currentStepEnum?.stepSubTitleResId?.let { stringResource(it) }.isNullOrEmpty()
                .not()
        ) {
            Text(
                text = state.currentStepEnum?.stepSubTitleResId?.let { stringResource(it) } ?: "",
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = 24.dp),
                style = RtaOneTheme.typography.caption1RegularGray
            )
        }
    }
}


/**
 * Each state from the preview provider renders through the stateless overload with empty
 * callbacks, so no view model or navigation controller is needed.
 */
@Preview
@Composable
private fun MainReportVehicleScreenPreview(
    @PreviewParameter(provider = MainReportVehicleScreenPreviewProvider::class) state: VehicleReportMainUiState
) {
    VehicleReportMainScreen(
        state = state,
        onClickBackButton = {},
        onClickNextButton = {},
        navigateToPaymentResultScreen = {},
    )
}
