/*
 * Drives the owned-plate transfer flow: a Compose screen that renders a plate-transfer stepper
 * inside a common screen scaffold and stacks several modal sheets over it.
 * StepperOwnedPlateViewmodel holds the state that shows or hides most of these sheets, and the
 * screen reads that state through uiState. The screen itself keeps three saveable flags for the
 * info, buyer-type and license-source sheets. User actions arrive as string keys, sometimes with a
 * data value, and all of them go to the view model. Before that, the view model receives the
 * NavController, step and transferArgument once.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.termsAndCondition.GenericTermsAndConditionsBottomSheet
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet

@Composable
fun StepperOwnedPlateScreen(
    navController: NavController,
    viewModel: StepperOwnedPlateViewmodel,
    transferArgument: String,
    step: String
) {
    // collectAsState recomposes the screen on each new uiState emission, so every sheet bound to a
    // uiState field follows the view model without any callback.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The screen owns these three flags, not the view model, so only the lambdas here can reset
    // them. rememberSaveable keeps an open sheet open when the activity is recreated.
    val showWebViewSheet = rememberSaveable { mutableStateOf(false) }
    val showBuyerTypeBottomSheet = rememberSaveable { mutableStateOf(false) }
    val showLicenseSourceBottomSheet = rememberSaveable { mutableStateOf(false) }

    // Runs inside LaunchedEffectOneTime, so the view model is not handed the controller again on
    // later recompositions.
    LaunchedEffectOneTime {
        viewModel.setController(navController, step, transferArgument)
    }

    // Dismissing this sheet calls resetErrorState, the same reset the scaffold's error sheet uses.
    // Hiding it again is left to the view model.
    CommonModalBottomSheet(
        modifier = Modifier.height(200.dp),
        onDismissRequest = {
            viewModel.resetErrorState()
        },
        isSheetVisible = uiState.isShowInfoBottomSheet,
        sheetContent = {
            InfoAlertDialog(
                messageAlert = uiState.violationMessage
            )
        }
    )

    // Selections from the list go straight to onClickAction. Only onClose or a dismiss clears the
    // local flag.
    CommonModalBottomSheet(
        isSheetVisible = showBuyerTypeBottomSheet.value,
        onDismissRequest = { showBuyerTypeBottomSheet.value = false },
        sheetContent = {
            UserTypeList(
                onClose = { showBuyerTypeBottomSheet.value = false }
            ) { action, data ->
                viewModel.onClickAction(action, data)
            }
        }
    )

    // TradeSourceList gets the whole uiState, so its entries can depend on the current transfer
    // state.
    CommonModalBottomSheet(
        isSheetVisible = showLicenseSourceBottomSheet.value,
        onDismissRequest = { showLicenseSourceBottomSheet.value = false },
        sheetContent = {
            TradeSourceList(
                onClose = { showLicenseSourceBottomSheet.value = false },
                uiState = uiState
            ) { action, data ->
                viewModel.onClickAction(action, data)
            }
        }
    )

    // The OK button emits a ComponentClickedEvent keyed "OnAsaSignUpEligible", which is forwarded
    // with null data. A swipe or outside dismiss calls resetBottomSheet instead, so the two ways
    // out reach different view model methods.
    CommonModalBottomSheet(
        onDismissRequest = { viewModel.resetBottomSheet() },
        isSheetVisible = uiState.uaePassSingEligibleSheet,
        sheetContent = {
            InfoAlertDialog(
                titleAlert = stringResource(R.string.common_success),
                messageAlert = stringResource(R.string.plates_uae_pass_is_eligible),
                rightBtn = stringResource(R.string.common_ok_vldl),
                rightBtnEvent = "OnAsaSignUpEligible",
                events = { if (it is CommonEvent.ComponentClickedEvent) viewModel.onClickAction(it.key, null) }
            )
        }
    )

    // Both the OK button and a dismiss send "OnDismissSheet", so either way out is handled the
    // same.
    CommonModalBottomSheet(
        onDismissRequest = {
            viewModel.onClickAction("OnDismissSheet", null)
        },
        isSheetVisible = uiState.errorBuyerNotExists,
        sheetContent = {
            InfoAlertDialog(
                titleAlert = stringResource(R.string.you_need_to_sign_up_with_asa_eligible),
                messageAlert = stringResource(R.string.search_bu_buyers_national_id_san),
                rightBtn = stringResource(R.string.common_ok_vldl),
                rightBtnEvent = "OnDismissSheet",
                events = { if (it is CommonEvent.ComponentClickedEvent) viewModel.onClickAction(it.key, null) }
            )
        }
    )

    // Accepting or dismissing the terms becomes a keyed action. Visibility stays under
    // uiState.showTermsAndConditionsBottomSheet.
    GenericTermsAndConditionsBottomSheet(
        showBottomSheet = uiState.showTermsAndConditionsBottomSheet,
        dismissBottomSheet = {
            viewModel.onClickAction("OnDismissTermsAndConditions", null)
        },
        onAccept = {
            viewModel.onClickAction("OnAcceptTermsAndConditions", null)
        },
        stringList = listOf(
            stringResource(id = R.string.transfer_plate_confirmed_by_uae_pass),
            stringResource(id = R.string.transfer_plate_the_number_must_be_available)
        )
    )

    // Back pops the nav stack directly without asking the view model. The end icon only sets the
    // local flag that shows TransferPlateInfoSheet below.
    CommonScreen(
        screenTitle = stringResource(id = com.cysaria.common.R.string.plate_number_transfer),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showWebViewSheet.value = true },
        onClickBackButton = { navController.popBackStack() },
        errorEntity = uiState.errorEntity,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = uiState.isLoading
    ) {
        // Arguments are positional, so their order must match the stepper's parameters. The
        // confirmation's Continue ("OnContinueClicked") continues with the application reference
        // and the Context; the two plain lambdas open the buyer-type and license-source sheets; the
        // last one, the buyer step's Confirm buyer, looks the buyer up.
        PlatesTransferStepper(
            uiState,
            { action, data ->
                if (action == "OnContinueClicked") viewModel.onContinueClicked(data.toString(), context)
                else viewModel.onClickAction(action, data)
            },
            transferArgument,
            { showBuyerTypeBottomSheet.value = true },
            { showLicenseSourceBottomSheet.value = true },
            { argument, _ ->
                viewModel.onClickAction("OnConfirmBuyerClicked", argument)
            }
        )
    }
    // Declared after CommonScreen, so it is composed after the scaffold and the other sheets.
    TransferPlateInfoSheet(
        isVisible = showWebViewSheet.value,
        onDismiss = { showWebViewSheet.value = false },
    )
}
