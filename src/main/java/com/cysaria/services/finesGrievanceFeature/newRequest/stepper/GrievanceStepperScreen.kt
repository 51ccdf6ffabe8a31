/*
 * Runs a multi-step fine grievance flow (search, detail, apply) inside one screen, with a step
 * progress header above the active step's content. A Hilt view model owns the current step and a
 * shared GrievanceStepperUiState that each child screen's callbacks write into before moving on.
 * The view model's uiState is collected to recompose as the step changes. Later steps read what
 * earlier steps stored, and the next-button handler reads the stored submit response to build the
 * extra for the result screen.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.dao.grievance.tollFineContractor
import com.cysaria.services.dao.grievance.toFineDetailContractor
import com.cysaria.services.finesGrievanceFeature.newRequest.apply.ApplyGrievanceFineScreen
import com.cysaria.services.finesGrievanceFeature.newRequest.apply.ApplyGrievanceFineScreenExtra
import com.cysaria.services.finesGrievanceFeature.newRequest.details.GrievanceFineDetailScreen
import com.cysaria.services.finesGrievanceFeature.newRequest.search.SearchGrievanceFineScreen
import com.cysaria.services.finesGrievanceFeature.newRequest.search.SearchScreenCallBack
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenExtra
import com.cysaria.services.navigation.finesGrievance.GrievanceResultScreenRoute

@Composable
fun GrievanceStepperScreen(
    navController: NavController,
    extra: GrievanceStepperScreenExtra
) {
    val viewModel: GrievanceStepperViewModel = hiltViewModel()
    // Saved with rememberSaveable so the flag survives recreation and the initial step is not
    // applied a second time.
    val isInitialized = rememberSaveable { mutableStateOf(false) }
    // Keyed on the requested initial step; a null initialStepEnum keeps the view model's own
    // starting step but still marks the screen initialized.
    LaunchedEffectOneTime(key1 = extra.initialStepEnum) {
        extra.initialStepEnum?.let {
            viewModel.setInitialStep(it)
        }
        isInitialized.value = true
    }

    // Nothing is drawn until the effect has run, so the first frame never shows a step that
    // setInitialStep is about to replace.
    if (!isInitialized.value) {
        return
    }

    // collectAsState makes this composable recompose whenever the view model publishes a new
    // uiState.
    val state = viewModel.uiState.collectAsState().value

    ScreenContent(
        state = state,
        onClickBackButton = handleClickOnBackButton(viewModel, navController),
        onClickNextButton = handleClickOnNextButton(viewModel, navController),
    )
}

@Composable
private fun ScreenContent(
    state : GrievanceStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    CommonScreen(
        screenTitle = getScreenTitle(),
        onClickBackButton = onClickBackButton,
    ) {
        MainScreenContent(
            state = state,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun handleClickOnBackButton(
    viewModel: GrievanceStepperViewModel,
    navController: NavController,
) : () -> Unit {
    // Remembered per view model and nav controller, so recompositions reuse the same lambda
    // instead of handing children a new one each time.
    return remember(viewModel, navController) {
        fun() {
            // The lambda passed here pops this screen off the back stack.
            viewModel.goToPreviousStepScreenOrProceed {
                navController.popBackStack()
            }
        }
    }
}


@Composable
private fun handleClickOnNextButton(
    viewModel: GrievanceStepperViewModel,
    navController: NavController,
) : () -> Unit {
    // Remembered the same way as the back handler; the lambda below builds the result-screen extra
    // from the latest uiState value and navigates to it.
    return remember(viewModel, navController) {
        fun() {
            viewModel.goToNextStepScreenOrProceed {
                val state = viewModel.uiState.value

                // Missing fine or reference numbers become empty strings so the result extra is
                // always built.
                val fineNo = state.fineNumber.value ?: ""
                val refNo = state.submitApiResponse.value?.response?.refNo ?: ""
                val code = state.submitApiResponse.value?.response?.code
                // Only the response code "201" counts as success; any other code, including null
                // when no submit response was stored, gives FAILED. For example "200" maps to
                // FAILED.
                val paymentStatus = when(code){
                    "201" -> {
                        PaymentResultStatus.SUCCESS
                    }else -> {
                        PaymentResultStatus.FAILED
                    }
                }

                val extra = GrievanceResultScreenExtra(
                    fineNo,
                    paymentStatus,
                    refNo
                )

                GrievanceResultScreenRoute.navigateTo(
                    navController = navController,
                    extra = extra
                )
            }
        }
    }
}

@Composable
private fun getScreenTitle() : String {
    return stringResource(id = R.string.grievance_title)
}

@Composable
private fun MainScreenContent(
    state : GrievanceStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(COLOR_BACKGROUND_GRAY),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StepsProgressHeaderLayout(
            state = state
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(RtaOneTheme.colors.background)
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChildScreenContent(
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }
    }
}

@Composable
private fun StepsProgressHeaderLayout(
    state: GrievanceStepperUiState,
) {
    // A null currentStepNumber shows as step 0, and a missing next-step title resource shows an
    // empty title.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 14.dp, top = 22.dp, end = 14.dp),
        numberOfSteps = state.steps.size,
        currentStep = state.currentStepNumber ?: 0,
        nextStepTitle = state.nextStepTitleResId?.let { stringResource(id = it) } ?: ""
    )
}

@Composable
private fun ChildScreenContent(
    state: GrievanceStepperUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {

    // With no current step the content area stays empty below the header.
    val currentStep = state.currentStepEnum?: return

    // Under preview or inspection mode the child screens are skipped, so a preview shows only the
    // frame and progress header.
    if(LocalInspectionMode.current){
        return
    }

    when(currentStep){
        GrievanceStepperStepEnum.SEARCH -> {
            // Copies every field of the search result into the shared state before calling
            // onClickNextButton, so the detail and apply steps can read them once the step
            // changes.
            val onSearchResult = remember(state, onClickNextButton) {
                { it: SearchScreenCallBack ->
                    state.bleFineResponse = it.bleFineResponse
                    state.inquiryFineResponse = it.inquiry
                    state.parkingFineResponse = it.parking
                    state.fineType.value = it.fineType
                    state.fineNumber.value = it.fineNumber
                    state.parkingApplicationRefNo.value = it.applicationReferenceNumber
                    state.ticketNumber.value = it.ticketNumber
                    onClickNextButton()
                }
            }
             SearchGrievanceFineScreen(
                 onClickNextButton = onSearchResult,
                 onClickBackButton = onClickBackButton
            )
        }

        GrievanceStepperStepEnum.DETAIL -> {
            val endtraDe = state.inquiryFineResponse
            val bldDe = state.bleFineResponse
            val parkingFineResponse = state.parkingFineResponse
            // A missing fine type leaves the detail step blank.
            val fineType = state.fineType.value ?: return
            GrievanceFineDetailScreen(
                response =  endtraDe,
                bleResponse = bldDe,
                item = parkingFineResponse,
                fineTypeGMS = fineType,
                onClickNextButton = onClickNextButton,
                onClickBackButton = onClickBackButton
            )
        }

        GrievanceStepperStepEnum.APPLY -> {
            // Try each available response in turn; Salik fines fall back to a toll contractor
            val fineDetailContractor = state.inquiryFineResponse?.let {
                val fineType = state.fineType.value ?: return
                it.toFineDetailContractor(fineType = stringResource(id = fineType.titleResourceValue))
            } ?: state.bleFineResponse?.let {
                val fineType = state.fineType.value ?: return
                it.toFineDetailContractor(fineType = stringResource(id = fineType.titleResourceValue))
            } ?: state.parkingFineResponse?.let {
                val fineType = state.fineType.value ?: return
                // Parking fines also need a Context and the parking application reference number,
                // which becomes an empty string when absent.
                it.toFineDetailContractor(fineType = stringResource(id = fineType.titleResourceValue), context = LocalContext.current, state.parkingApplicationRefNo.value ?: "")
            } ?: if(state.fineType.value == FineTypeGMS.SALIK){
                tollFineContractor(
                    fineNumber = state.fineNumber.value ?: "",
                    ticketNumber = state.ticketNumber.value ?: "",
                )
            }else{
                // Any other fine type with no stored response renders nothing.
                return
            }

            val screenExtra = ApplyGrievanceFineScreenExtra(
                fineDetails = fineDetailContractor,
                fineTypeGMS = state.fineType.value ?: return
            )
            // Stores the submit response, which may be null, before advancing, because the
            // next-button handler reads submitApiResponse to choose SUCCESS or FAILED for the
            // result screen.
            val onSubmitResponse = remember(state, onClickNextButton) {
                { it: GrievanceSubmitResponse? ->
                    state.submitApiResponse.value = it
                    onClickNextButton()
                }
            }
            ApplyGrievanceFineScreen(
                onClickNextButton = onSubmitResponse,
                onClickBackButton = onClickBackButton,
                extra = screenExtra
            )
        }
    }
}


@Composable
@Preview
private fun ScreenTest_Preview() {
    // Preview state on the SEARCH step as step 1; the child screen is skipped in inspection mode,
    // so only the header and container render.
    val state = GrievanceStepperUiState(
        currentStepEnum = GrievanceStepperStepEnum.SEARCH,
        currentStepNumber = 1,
    )
    ScreenContent(
        state = state,
        onClickBackButton = {

        },
        onClickNextButton = {

        }
    )
}
