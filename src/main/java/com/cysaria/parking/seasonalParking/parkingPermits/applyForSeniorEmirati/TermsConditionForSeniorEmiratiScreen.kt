/*
 * Renders the senior Emirati permit terms screen: a scrollable overview above two apply actions,
 * inside a modal bottom sheet that reports eligibility and request failures. The main composable
 * hands the NavController to the view model, collects its UI state and remembers which sheet to
 * show. ScreenContent forwards the myself and someone-else taps to view model navigation methods,
 * and TermsConditionForSeniorEmiratiContent draws the chosen sheet. After a failure opens a sheet,
 * the view model is told to reset that status so the same error does not reopen it on the next
 * recomposition.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.SeniorEmiratiTermsScreenArguments
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.parking.R
import com.cysaria.parking.common.ApplyForPermitActions
import com.cysaria.parking.common.TermsConditionSection
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.TermsConditionForSeniorEmiratiSheets.EligibilityFailedSheet
import com.cysaria.parking.seasonalParking.parkingPermits.applyForSeniorEmirati.TermsConditionForSeniorEmiratiSheets.ErrorSheet

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun TermsConditionForSeniorEmiratiScreen(viewModel:SeniorEmiratiTermsConditionViewModel, navController:NavController,
                                         arguments: SeniorEmiratiTermsScreenArguments
) {
    // Remembered flag that keeps setController to a single call while this composition lives.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    // Keyed on the flag: the first run passes the controller and flips the flag, which relaunches
    // the effect, and the second run skips the call.
    LaunchedEffect(isInitialized) {
        if (isInitialized.not()) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    val state =
        rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        )
    val viewState by viewModel.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // Null until openSheet first runs; while null the sheet area draws nothing.
    var currentBottomSheet by remember { mutableStateOf<TermsConditionForSeniorEmiratiSheets?>(null) }

    // hide() is a suspending animation, so it runs in the screen's coroutine scope;
    // currentBottomSheet is left set, so the last alert stays until a new sheet replaces it.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            state.hide()
        }
    }

    // The sheet type is assigned before show() in the same coroutine, so the right content is in
    // place as the sheet animates in.
    val openSheet: (TermsConditionForSeniorEmiratiSheets) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet = it
            state.show()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.wrapContentSize()
            ) {
                // An empty Box when no sheet has been chosen yet.
                currentBottomSheet?.let {
                    TermsConditionForSeniorEmiratiContent(it,closeSheet, viewState, viewModel)
                }
            }
        },
        sheetState = state,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        content = {
            Scaffold(
                topBar = {
                    RTATopAppbarWithLeftIcon(
                        stringResource(id = R.string.apply_senior_emirati_screen_title),
                        leftIcon = com.cysaria.common.R.drawable.ic_back,
                    ) {
                        // The back icon pops the navigation stack directly rather than going
                        // through the view model.
                        navController.popBackStack()
                    }
                },
                backgroundColor = Color_F6F6F6,
                content = {
                    CustomLoaderComponent(showLoader = viewState.isLoading) {
                        // The loader overlays the content while viewState.isLoading is true.
                        ScreenContent(viewState, viewModel,openSheet)
                    }
                }
            )
        }
    )

    // Show the matching sheet when the eligibility check or a request fails, then reset the state
    if (viewState.permitEligibilityStatus == PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE) {
        // This check runs during composition, not in an effect, so the reset call is what stops
        // every later recomposition from calling openSheet again.
        openSheet(EligibilityFailedSheet(viewState.remoteErrorMessage))
        viewModel.resetApplicantStatus()
    }

    // Requiring status None keeps a not-eligible result, handled above, from also opening the
    // generic error sheet; a non-empty message with status None opens ErrorSheet and then resets.
    if (viewState.remoteErrorMessage.isNotEmpty() && (viewState.permitEligibilityStatus == PermitEligibilityStatus.None)) {
        openSheet(ErrorSheet(viewState.remoteErrorMessage))
        viewModel.resetBottomSheetState()
    }

}

/**
 * Both columns size against the same Box, so the 0.78 scroll area and the 0.28 action area add to
 * 1.06 and overlap by 6% of the height.
 */
@Composable
private fun ScreenContent(
    state: SeniorEmiratiTermsConditionState,
    model: SeniorEmiratiTermsConditionViewModel,
    openSheet: (TermsConditionForSeniorEmiratiSheets) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxHeight(0.78f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Five localized overview points are passed as a list to the shared terms section.
            TermsConditionSection(
                stringResource(R.string.apply_senior_emirati_overview_section_title),
                "",
                arrayListOf(
                    stringResource(id = R.string.overview_se_point_1),
                    stringResource(id = R.string.overview_se_point_2),
                    stringResource(id = R.string.overview_se_point_3),
                    stringResource(id = R.string.overview_se_point_4),
                    stringResource(id = R.string.overview_se_point_5)
                )
            )

        }


        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .fillMaxHeight(0.28f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both actions navigate through the view model, which relies on the controller handed
            // over in the effect above.
            ApplyForPermitActions(
                onClickMySelf = { model.navigationToVehicleSelectionScreen() },
                onClickSomeOneElse = {model.navigationToSomeOneElseScreen()}
            )
        }
    }
}

/**
 * The when covers both sheet types, and each draws an error-styled alert with its own title.
 */
@ExperimentalMaterialApi
@Composable
fun TermsConditionForSeniorEmiratiContent(
    currentScreen : TermsConditionForSeniorEmiratiSheets,
    closeSheet : () -> Unit,
    viewState: SeniorEmiratiTermsConditionState,
    viewModel: SeniorEmiratiTermsConditionViewModel
) {
    when (currentScreen) {
        is EligibilityFailedSheet -> {
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(R.string.alert_title_not_eligible),
                messageAlert = currentScreen.message
            )

        }
        is ErrorSheet -> {
            // When the sheet's message is null, the generic try-again text is shown instead.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
                messageAlert = currentScreen.message ?: stringResource(com.cysaria.common.R.string.common_try_again_message)
            )
        }
    }
}
