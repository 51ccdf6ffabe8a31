/*
 * Lets the user type a reference, asks the view model to load the matching vehicle-ownership
 * journey, and on success navigates to the sale/purchase agreement screen with values copied from
 * that journey. UI state flows one way, from the model's uiState into these composables, and user
 * actions go back as model calls. A remote error flag in that state is turned into local sheet
 * visibility and then cleared in the model. The loader overlay is composed last, so it draws above
 * the sheet and the content.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.components.TextFieldWithTitle
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SalePurchaseAgreementScreenViewRoute

@ExperimentalMaterialApi
@Composable
fun TempViewScreen(
    model: TempViewModel = hiltViewModel(),
    extra: String,
    navController: NavController,
) {
    // Each new uiState emission recomposes the screen, and every child reads this one snapshot.
    val state by model.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // rememberSaveable keeps the sheet open or closed across configuration changes, separately
    // from the model's error flag.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // The NavController reaches the model inside an effect keyed on Unit, not during composition
    // itself.
    LaunchedEffectOneTime(Unit) {
        model.setController(navController)
    }

    // The sheet's visibility is driven only by the local flag, and dismissing it writes false back
    // through openSheetChanged. A null remote flag is passed to the alert as true.
    ModalSheet(
        openSheet = isErrorSheetVisible,
        openSheetChanged = { isErrorSheetVisible = it },
        description = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(id = R.string.common_something_wrong),
                messageAlert = state.errorMsg
            )
        },
        shape = shape,
        sheetBackgroundColor = pure_white_color
    )

    // Turns the model's one-shot error flag into local sheet visibility, so the sheet stays open
    // after the model flag is cleared.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = { model.resetRemoteErrorState() },
    )

    ScreenContent(model, state,extra,navController)

    // Whether the loader is visible depends only on state.loader.
    AppLoaderLayout(
        showLoader = state.loader,
    )
}

@Composable
private fun ScreenContent(
    model: TempViewModel,
    state: TempViewState,
    extra: String,
    navController: NavController
) {
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
                backgroundColor = COLOR_BACKGROUND_GRAY
            )
        },
        backgroundColor = color_F6F6F6
        ) { padding ->

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The typed phase goes to the model, whose state the field shows.
            TextFieldWithTitle(text = state.activePhaseText,
                onValueChange = {
                    model.setActivePhaseText(it)
                },
                title = "Active Phase",
                placeHolderTitle = "Enter active phase")

            // The row spans the width minus 16dp side padding, so the single weighted box below
            // stretches the button to fill it.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Box(Modifier.weight(1.0f), contentAlignment = Alignment.TopStart) {
                    // The typed text is sent as referNo, and navigation happens only inside the
                    // callback the model invokes with a journey. userType is "SELLER" only when
                    // sellerLoggedIn is exactly true, so null and false both give "BUYER". The
                    // string templates turn null into the text "null": with no manufacturer, make,
                    // model and year all become "null". The payment references stay nullable, and
                    // vehicleStatus falls back to an empty string. The button is disabled only for
                    // empty text, so whitespace alone still enables it.
                    RtaOneTextButton(
                        data = PrimaryButton(
                            onClick = {
                                model.loadCustomerJourneyForChangeVehicle(referNo = state.activePhaseText) { journey ->
                                    SalePurchaseAgreementScreenViewRoute.navigateTo(
                                        navController,
                                        data = SalePurchaseAgreementScreenViewExtra(
                                            userType = if(journey.sellerLoggedIn == true) "SELLER" else "BUYER",
                                            activePhase = "${journey.activePhase }",
                                            make = "${journey.manufacturer?.name}",
                                            model = "${journey.manufacturer?.model?.name}",
                                            year = "${journey.manufacturer?.model?.year}",
                                            color = "${journey.color}",
                                            chassisNumber = "${journey.journeyInfo?.chassisNumber}",
                                            sellerPaymentReferenceNo = journey.journeyInfo?.sellerPaymentRefNo,
                                            buyerPaymentReferenceNo = journey.journeyInfo?.buyerPaymentRefNo,
                                            vehicleStatus = journey.journeyInfo?.vehicleStatus ?: ""
                                        )
                                    )
                                }
                                               },
                            enabled = state.activePhaseText != "",
                            text = stringResource(id = R.string.common_proceed)
                        )
                    )
                }
            }
        }
    }
}


/**
 * Runs in the body of composition, so it acts on every recomposition in which the flag is true. A
 * flag of null or false does nothing.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    if (isVisible == true) {
        // The sheet is opened before reset, so the local flag is already true when the model flag
        // is cleared and the next recomposition sees false.
        openSheet()
        reset()
    }
}
