package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndContent
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import kotlinx.coroutines.launch

/**
 * Composable function for the "Replace Lost Plates" screen for other emirates.
 *
 * @param navController NavController for navigation.
 * @param onBackButtonClicked Callback for the back button click.
 * @param renewVehicleExtra Data object containing vehicle license renewal information.
 */
@Composable
fun ReplaceLostPlatesOtherEmiratesScreen(
    navController: NavController,
    onBackButtonClicked: () -> Unit,
    renewVehicleExtra: RenewVehicleExtra
) {
    // Initialize ViewModel
    val viewModel = hiltViewModel<ChangePlateVM>()
    // Each new uiState recomposes both the main content and the bottom sheet, so a choice made in
    // the sheet shows on the screen right away.
    val state by viewModel.uiState.collectAsState()

    // Initialize state and fetch plate specifications on first composition
    LaunchedEffectOneTime(Unit) {
        // Seeds the view model from the renewal data first, so the specifications request below
        // starts from state built from the same extra. LaunchedEffectOneTime keeps both calls from
        // running again on recomposition.
        viewModel.initState(renewVehicleExtra)
        // Plate specifications are fetched once per entry to this screen. The bottom sheet reads
        // the results from the shared state.
        viewModel.getPlateSpecifications(renewVehicleExtra)
    }

    // Coroutine scope for launching side effects
    val scope = rememberCoroutineScope()
    // Holds the current bottom sheet being displayed, if any
    val bottomSheetToOpen = remember { mutableStateOf<ChangePlateSheetType?>(null) }

    // Lambda to open a specific bottom sheet
    val openSheet: (ChangePlateSheetType) -> Unit = { bottomSheet: ChangePlateSheetType ->
        scope.launch { bottomSheetToOpen.value = bottomSheet }
    }

    // Lambda to close the currently open bottom sheet
    val closeSheet: (ChangePlateSheetType) -> Unit = { bottomSheet: ChangePlateSheetType ->
        scope.launch { bottomSheetToOpen.value = null }
    }

    // Composable representing the bottom sheet
    CommonModalBottomSheet(onDismissRequest = {
        bottomSheetToOpen.value = null
    }, isSheetVisible = bottomSheetToOpen.value != null) {
        // Pass the relevant callbacks and data to the bottom sheet content
        ChangePlateBottomSheet(
            bottomSheetType = bottomSheetToOpen.value,
            state = state,
            onSelectPlateDesign = viewModel::onSelectPlateDesign,
            onSelectFrontPlate = viewModel::onSelectFrontPlate,
            onSelectRearPlate = viewModel::onSelectRearPlate,
            onBackClickedFromBottomSheet = {
                bottomSheetToOpen.value?.let { closeSheet(it) }
            })
    }

    // Main screen layout
    MainReplaceContent(
        state = state,
        renewVehicleExtra = renewVehicleExtra,
        onBackButtonClicked = onBackButtonClicked,
        onErrorDismiss = {
            viewModel.updateErrorState(null, false)
        },
        onSelectOption = { selectOption ->
            viewModel.onSelectNocOption(selectOption)
        },
        onProceedClicked = {
            viewModel.processPlate(navController, renewVehicleExtra)
        },
        openSheet = openSheet,
        onReplaceOptionSelected = { option ->
            viewModel.onSelectReplaceOption(option)
        },
        onCallBackList = {
            viewModel.onCallBackList(it)
        }
    )
}

/**
 * Composable function for the main content of the screen.
 *
 * @param state The current state of the UI.
 * @param renewVehicleExtra Data object containing vehicle license renewal information.
 * @param onBackButtonClicked Callback for the back button click.
 * @param onErrorDismiss Callback for when an error is dismissed.
 * @param onSelectOption Callback for selecting a NOC option.
 * @param onProceedClicked Callback for when the "proceed" button is clicked.
 * @param openSheet Callback to open a bottom sheet.
 * @param onReplaceOptionSelected Callback for selecting a replacement option.
 * @param onCallBackList Callback receiving the list of attachments.
 */
@Composable
private fun MainReplaceContent(
    state: ChangePlateState,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onErrorDismiss: () -> Unit,
    onSelectOption: (String) -> Unit,
    onProceedClicked: () -> Unit,
    openSheet: (ChangePlateSheetType) -> Unit,
    onReplaceOptionSelected: (String) -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    // A null blocker list is passed on as an empty list. The error sheet is driven by
    // state.isShowErrorBottomSheet, and dismissing it clears the error through
    // updateErrorState(null, false).
    RenewVehicleRegistrationCommonScreen(
        screenTitle = stringResource(R.string.replace_lost_plate),
        onBackButtonClicked = onBackButtonClicked,
        isLoading = state.isLoading,
        isError = state.isShowErrorBottomSheet,
        onErrorDismiss = onErrorDismiss,
        errorEntity = state.errorEntity,
        stringBlockersList = state.stringBlockersList ?: emptyList(),
        useMHandler = true
    ) {
        // Main layout column
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Scrollable column for main content
            Column(
                modifier = Modifier
                    .weight(0.9f)
                    .verticalScroll(
                        rememberScrollState()
                    )
            ) {
                // Component for displaying NOC options
                OptionsComponent(
                    state = state,
                    onSelectOption = onSelectOption,
                    onCallBackList = onCallBackList::invoke
                )
                // Default 10.dp gap between the NOC block and the design question.
                Space()

                // Column for replacement options
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // The design question sits inside the scrollable area with the NOC options, so
                    // both scroll together above the fixed buttons.
                    ReplaceOptions(state, onReplaceOptionSelected, renewVehicleExtra, openSheet)
                }
            }
            // The two columns split the height 0.9 to 0.1. The content above scrolls, while the
            // action buttons stay fixed in the bottom tenth.
            Column(
                modifier = Modifier
                    .weight(0.1f)
                    .padding(horizontal = 16.dp)
            ) {
                // Row for action buttons (Back and Proceed)
                ActionButtonsRow(
                    onBack = onBackButtonClicked,
                    textBack = stringResource(com.cysaria.common.R.string.common_back),
                    enabledNext = state.proceedPlateBtn,
                    textNext = stringResource(com.cysaria.common.R.string.common_proceed),
                    onNext = {
                        if (!state.isLoading) {
                            Log.e("proceed", renewVehicleExtra.toString())
                            // A second tap while a request is loading is ignored, even when the
                            // button is still enabled. This is the only path on this screen that
                            // reaches processPlate.
                            onProceedClicked()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Composable function for replacement option choices.
 *
 * @param state The current state of the UI.
 * @param onSelectOption Callback for selecting a replacement option.
 * @param renewVehicleExtra Data object containing vehicle license renewal information.
 * @param openSheet Callback to open a bottom sheet.
 */
@Composable
private fun ReplaceOptions(
    state: ChangePlateState,
    onSelectOption: (String) -> Unit,
    renewVehicleExtra: RenewVehicleExtra,
    openSheet: (ChangePlateSheetType) -> Unit
) {
    // Leading gap so the question title does not touch the block above it.
    Space()
    // The YES and NO answers each send a literal key to onReplaceOptionSelected. Their selected
    // look comes from isYesReplaceChangeSelected and isNoReplaceChangeSelected in the state.
    SubHeadBoldTitleTextView(
        stringResource(R.string.change_design_question),
    )

    // Radio button for "Yes" option with additional content
    RadioButtonBoxWithTextAndContent(
        isSelected = state.isYesReplaceChangeSelected,
        onClick = {
            onSelectOption.invoke("YES")
        },
        mainTitle = stringResource(R.string.change_design_question_yes_title),
        subtitle = stringResource(R.string.change_design_question_yes_subtitle),
    ) {
        // Additional content for "Yes" option
        AnimatedVisibility(visible = state.isYesReplaceChangeSelected) {
            // The content that opens the design sheets is composed only while YES is selected, so
            // openSheet can only be reached from that branch.
            ReplaceOptionsContent(
                state,
                renewVehicleExtra,
                openSheet
            )
        }
    }
    // Gap between the YES and NO boxes, which are separate composables with no built-in spacing.
    Space()
    // Radio button for "No" option
    RadioButtonBoxWithTextAndContent(
        isSelected = state.isNoReplaceChangeSelected,
        onClick = {
            onSelectOption.invoke("NO")
        },
        mainTitle = stringResource(R.string.change_design_question_no_title),
        subtitle = stringResource(R.string.change_design_question_no_subtitle)
    )
    // Trailing gap keeps the last box clear of the end of the scroll area.
    Space()
}

/**
 * Composable function for the NOC options component.
 *
 * @param state The current state of the UI.
 * @param onSelectOption Callback for selecting a NOC option.
 * @param onCallBackList Callback receiving the list of attachments.
 */
@Composable
private fun OptionsComponent(
    state: ChangePlateState,
    onSelectOption: (String) -> Unit,
    onCallBackList: (uploadFileListNames: List<AttachmentInfo>) -> Unit
) {
    // 16.dp horizontal padding, matching the replace options and the button row.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // Title for the NOC choice, shown above both certificate options.
        SubHeadBoldTitleTextView(
            stringResource(R.string.replace_noc_other_emirate_subtitle),
        )
        // The literal key sent to onSelectNocOption picks this option. Which radio shows as
        // selected comes from the view model's state flags, not from local state.
        RadioButtonBoxWithTextAndContent(
            isSelected = state.isDubaiPoliceCertificate,
            onClick = {
                onSelectOption.invoke("DUBAI_POLICE")
            },
            mainTitle = stringResource(R.string.replace_noc_other_emirate_dubaipolice_option_label),
            subtitle = null,
            backgroundColor = color_gray,
            // Additional content for "Dubai Police Certificate" option
        ) {
            // The content slot is empty, so selecting this option reveals nothing below it.
            AnimatedVisibility(visible = state.isDubaiPoliceCertificate) {}
        }
        // Separates the two certificate boxes.
        Space()

        // The second NOC option sends its own literal key, and its selection likewise follows
        // isOtherEmirateCertificate in the state.
        RadioButtonBoxWithTextAndContent(
            isSelected = state.isOtherEmirateCertificate,
            onClick = {
                onSelectOption.invoke("OTHER_EMIRATE")
            },
            mainTitle = stringResource(R.string.replace_noc_other_emirate_ertification_option_label),
            subtitle = null,
            // Additional content for "Other Emirate Certificate" option
        ) {
            AnimatedVisibility(visible = state.isOtherEmirateCertificate) {
                // The attachment picker exists only while OTHER_EMIRATE is selected. After the
                // exit animation it leaves composition, and any state it holds internally goes
                // with it.
                OtherEmirateAttachmentsContent(
                    onCallBackList = onCallBackList::invoke
                )
            }
        }
    }
}

/**
 * Composable function to add vertical spacing.
 *
 * @param height The height of the spacer.
 */
@Composable
fun Space(height: Dp = 10.dp) {
    // Only vertical space is added, and the width is left unset. The default height is 10.dp.
    Spacer(modifier = Modifier.height(height))
}

/**
 * Preview composable for the NOC options component.
 */
@Preview
@Composable
private fun OptionsComponentPreview() {
    // Previews with a default ChangePlateState and no-op callbacks, so nothing is selected and no
    // attachment content is shown.
    OptionsComponent(ChangePlateState(), {},{})
}

/**
 * Preview composable for the main replace content.
 */
@Preview
@Composable
private fun MainReplaceContentPreview() {
    // Preview with default state and an empty RenewVehicleExtra. Every callback is a no-op, so
    // Proceed does nothing here.
    MainReplaceContent(
        state = ChangePlateState(),
        renewVehicleExtra = RenewVehicleExtra(),
        onBackButtonClicked = {},
        onErrorDismiss = {},
        onSelectOption = {},
        onProceedClicked = {},
        openSheet = {},
        onReplaceOptionSelected = {},
        onCallBackList = {}
    )
}
