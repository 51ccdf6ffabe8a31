/*
 * Renders the export-type step of cancelling a vehicle registration: a summary card for the
 * vehicle taken from the navigation extra, three export options, and Back and Continue buttons.
 * The public entry point collects the view model's UI state and owns an error bottom sheet and a
 * full-screen loader. The private overload and ScreenContent draw the page from that state. The
 * view model's remote-error flag opens the sheet through OpenErrorSheet and is then cleared, so
 * the sheet is opened once per error. Continue either routes through the view model first or hands
 * the extra straight to the next-screen action.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

@Composable
fun ExportTypeForCancellationRegistrationView(
    viewModel: ExportTypeForCancellationRegistrationVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (cancelVehicleRegistrationScreenExtra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra :CancelVehicleRegistrationScreenExtra
) {
    // Each new state from the view model recomposes the sheet, the page and the loader together.
    val viewState by viewModel.uiState.collectAsState()
    // This is local UI state, separate from the view model's error flag; rememberSaveable keeps an
    // open sheet open across configuration changes.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onDismiss = {
            isErrorSheetVisible = it
        },
        shape = shape,
        backgroundColor = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            isError = viewState.isRemoteErrorSheetVisible ?: true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = viewState.errorMsg
        )
    }
    // This runs on every recomposition but does nothing unless the flag is exactly true. Calling
    // reset right after opening stops the next state from reopening a sheet the user has
    // dismissed.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() }
    )
    ExportTypeForCancellationRegistrationView(
        onClickBackButton, onClickNextButton, extra, viewModel, viewState
    )
    // Emitted after the page content and shown full screen while viewState.loader is true.
    AppLoaderLayout(isFullScreen = true, isLoading = viewState.loader)
}

@Composable
private fun ExportTypeForCancellationRegistrationView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (cancelVehicleRegistrationScreenExtra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra :CancelVehicleRegistrationScreenExtra,
    viewModel: ExportTypeForCancellationRegistrationVM,
    viewState: ExportTypeForCancellationRegistrationState,
) {
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.spr_export_outside_uae),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { onClickBackButton() }
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) {
        ScreenContent(viewModel, viewState, onClickNextButton, extra, onClickBackButton)
    }
}

@Composable
private fun ScreenContent(
    viewModel: ExportTypeForCancellationRegistrationVM,
    viewState: ExportTypeForCancellationRegistrationState,
    onClickNextButton:(cancelVehicleRegistrationScreenExtra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra :CancelVehicleRegistrationScreenExtra,
    onClickBackButton:()-> Unit
) {

    // The list is not remembered, so it is rebuilt on each recomposition; stringResource must run
    // inside a composable. Insertion order sets display order: index 0 is SELF, 1 is TO_COMPANY, 2
    // is CORPORATE.
    val shippingList: ArrayList<ShippingMethodCancelRegistrationModel> = ArrayList<ShippingMethodCancelRegistrationModel>()

    shippingList += ShippingMethodCancelRegistrationModel(id = "SELF",
        shippingMethodTitle =  stringResource(com.cysaria.vldl.R.string.spr_export_under_my_name),
        shippingMethodDescription = stringResource(com.cysaria.vldl.R.string.spr_the_vehicle_will_be_exported_under_my_name)
    )

    shippingList += ShippingMethodCancelRegistrationModel(id = "TO_COMPANY",
        shippingMethodTitle =  stringResource(com.cysaria.vldl.R.string.spr_export_to_another_person),
        shippingMethodDescription = stringResource(com.cysaria.vldl.R.string.spr_the_vehicle_will_be_exported_to_another_person_who_you_will_define_the_person_need_to_reside_outside_uae)
    )

    shippingList += ShippingMethodCancelRegistrationModel(id = "CORPORATE",
        shippingMethodTitle =  stringResource(com.cysaria.vldl.R.string.spr_export_to_company_or_organization),
        shippingMethodDescription = stringResource(com.cysaria.vldl.R.string.spr_the_vehicle_will_be_desp)
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(0.85f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The card is display-only: it is never selected, its click does nothing, and no radio
            // button is drawn.
            RadioButtonBoxWithTextDescriptionAndPlate(
                isSelected = false,
                onClick = {},
                title = (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer ?: "") + " " +
                        (extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model ?: ""),
                description = String.format(
                    stringResource(R.string.spr_expiry_date),
                    extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),
                plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateSource = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                plateTextColor = pure_black_color,
                showRadioButton = false

                )
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = stringResource(com.cysaria.vldl.R.string.spr_do_you_want_to_export_this_vehicle),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )

            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {

                // Items are index-based. The helper builds each row from the shared list, state
                // and view model, and its result is called with the item scope and index.
                items(shippingList.size) { index ->
                    ScreenContentItemContent(shippingList, viewState, viewModel)(this, index)
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.15f)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Same callback as the top bar's back icon, so both leave the screen the same way.
                RtaOneTextButton(data = PrimaryOutlineButton(
                    onClick = { onClickBackButton() },
                    enabled = true,
                    text = stringResource(R.string.common_back)
                ))
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(data = PrimaryButton(
                    onClick ={
                        // "SELF" first names the customer as the receiver; "TO_COMPANY" and
                        // "CORPORATE" go on at once, their receiver details are collected later.
                        // Either way the next screen gets the chosen id as selectedExportType.
                        if (viewState.selectedExportMethod?.id == "SELF"){
                            // Here the next action is handed to the view model instead of being
                            // invoked, so any navigation depends on what
                            // selectDestinationReceiverForMySelf does with it.
                            viewModel.selectDestinationReceiverForMySelf("SELF", ExportSaveNextAction(onClickNextButton, extra, viewState))
                        }else{
                            // The action is built from the current extra and state and invoked at
                            // once, with no view model call.
                            ExportSaveNextAction(onClickNextButton, extra, viewState)()
                        }
                    },
                    enabled = viewState.isValidate,
                    text = stringResource(R.string.common_continue)
                ))
            }
        }
    }
}

// Opens the error sheet and clears the remote error flag when the remote error is visible.
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    // Null counts as not visible, because only an exact true passes.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
