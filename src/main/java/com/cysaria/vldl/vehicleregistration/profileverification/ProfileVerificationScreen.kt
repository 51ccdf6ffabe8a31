/*
 * Renders a vehicle registration step where the user picks one reason option, attaches the
 * documents listed for it, and submits. ProfileVerificationScreen collects the view model's state,
 * hands it the NavController, and shows an error bottom sheet driven by that state. It then passes
 * the same ProfileVerificationState snapshot down through ProfileVerificationMainContent and
 * ProfileVerificationContent to OptionItem and DocumentListSection. None of these composables
 * keeps its own selection or attachment state. Taps, attachment changes and submit all go back to
 * the view model as onOptionSelected, onCallBackList and createVRInvoice calls, and the screen
 * redraws from the state the view model emits next.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.utils.ReasonOption
import unnamed.VehicleRegistrationCommonScreen

@Composable
fun ProfileVerificationScreen(
    viewModel: ProfileVerificationVM,
    extra: VehicleRegistrationExtra,
    navController: NavController,
    onClickBackButton: () -> Unit
) {
    // collectAsState recomposes the whole screen on every new state the view model emits, so every
    // child below reads one consistent snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps this flag across recompositions but not across a new composition, such as an
    // activity recreation, which would hand the controller over again.
    var isInitialized by remember { mutableStateOf(false) }
    // Hands the nav controller to the view model only once
    LaunchedEffect(isInitialized) {
        // Setting the flag to true changes the effect key, so the effect runs a second time; this
        // guard makes that second run do nothing.
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // Whether the sheet is open depends only on uiState. Closing it sends null and false to the
    // view model, and the sheet stays open until the emitted state has isShowErrorMessage false.
    GeneralErrorBottomSheet(
        subtitle = stringResource(id = R.string.vr_title),
        isOpen = uiState.isShowErrorMessage,
        errorMessage = uiState.errorEntity?.errorMessage,
        onCloseClick = {
            viewModel.updateErrorState(null, false)
        }
    )

    // onOptionSelected is passed as a function reference, while the other actions are wrapped in
    // lambdas that forward to the view model.
    ProfileVerificationMainContent(
        uiState,
        extra,
        onOptionSelected = viewModel::onOptionSelected,
        onClickBackButton = onClickBackButton,
        onCallBackList = { viewModel.onCallBackList(it) },
        onSubmitClickButton = { viewModel.createVRInvoice() },
    )
}


@Composable
private fun ProfileVerificationMainContent(
    uiState: ProfileVerificationState,
    extra: VehicleRegistrationExtra,
    onOptionSelected: (ReasonOption) -> Unit,
    onClickBackButton: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    onSubmitClickButton: () -> Unit
) {
    // The shared screen's loader follows uiState.isLoading, which also blocks submit further down.
    VehicleRegistrationCommonScreen(
        stepTitle = stringResource(id = R.string.pv_verify_account_title),
        onClickBackButton = onClickBackButton,
        showLoader = uiState.isLoading
    ) {
        ProfileVerificationContent(
            uiState,
            extra,
            onClickBackButton,
            onOptionSelected,
            onCallBackList,
            onSubmitClickButton
        )
    }
}

@Composable
private fun ProfileVerificationContent(
    uiState: ProfileVerificationState,
    extra: VehicleRegistrationExtra,
    onClickBackButton: () -> Unit,
    onOptionSelected: (ReasonOption) -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    onSubmitClickButton: () -> Unit
) {
    // The two weighted children divide this column's height 9 to 1, so 800 dp of space becomes 720
    // dp for the options and 80 dp for the buttons.
    Column(
        modifier = Modifier.background(color_F6F6F6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.weight(0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fills the subtitle format string with extra.profileEmirate. A null emirate is
            // formatted as the text "null".
            val subTitle = String.format(
                stringResource(id = R.string.pv_verify_account_subtitle),
                extra.profileEmirate
            )
            Text(
                text = subTitle,
                modifier = Modifier.padding(start = 16.dp, top = 20.dp),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subTitleBold.copy(
                    color = color_53565A,
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                ),
            )

            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .heightIn(min = 200.dp),
                contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
            ) {
                // The list is recomputed on each recomposition, keeps only options whose visible
                // flag is set, and follows the enum's declaration order.
                val items = ReasonOption.values().filter { it.visible }
                // The index is used to read the option back from items. An option shows as
                // selected only when it equals selectedOptionReason, so at most one is selected
                // and none is when that field is null.
                itemsIndexed(items) { index, _ ->
                    OptionItem(
                        option = items[index],
                        isOptionSelected = uiState.selectedOptionReason == items[index],
                        onOptionSelected = onOptionSelected,
                        uiState = uiState,
                        onCallBackList = onCallBackList
                    )
                }
            }
        }

        Column(
            modifier = Modifier.weight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // As the only weighted child of its column, this 0.15 weight still takes all of the
            // leftover height, not 15 percent of it.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .weight(0.15f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Back button runs the same back callback as the screen header.
                ActionButtonsRow(
                    onCancel = { onClickBackButton() },
                    cancelActionLabel = stringResource(id = com.cysaria.common.R.string.common_back),
                    isActionDoneEnable = uiState.submitEnabled,
                    onActionDone = { if (!uiState.isLoading) onSubmitClickButton() },
                    actionDoneLabel = stringResource(id = com.cysaria.common.R.string.common_submit)
                )
            }
        }
    }
}

/**
 * Both the card body and the radio button call onOptionSelected with this option, so tapping
 * anywhere on the card selects it. Tapping the option that is already selected calls the view
 * model again.
 */
@Composable
internal fun OptionItem(
    option: ReasonOption,
    uiState: ProfileVerificationState,
    onOptionSelected: (ReasonOption) -> Unit = {},
    isOptionSelected: Boolean = false,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
) {
    Card(
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .noRippleClickable { onOptionSelected.invoke(option) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                RadioButton(
                    selected = isOptionSelected,
                    onClick = { onOptionSelected(option) },
                    modifier = Modifier.size(20.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = color_7477BC,
                        unselectedColor = color_A9AAAC
                    ),
                )
                Text(
                    text = stringResource(option.label),
                    modifier = Modifier.padding(start = 8.dp, end = 10.dp, top = 2.dp),
                    color = color_black,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 14.sp),
                )
            }
            // This check matches how the parent computes isOptionSelected, so only the selected
            // card expands to show its documents.
            AnimatedVisibility(visible = option == uiState.selectedOptionReason) {
                DocumentListSection(uiState, onCallBackList)
            }
        }
    }
}

/**
 * Turns each documentMatrix entry into one attachment slot. The slot id is the entry's referenceNo
 * as text, so two entries with the same referenceNo get the same id. The slot takes its initial
 * name from documentCode and its size limit from maxSize, read as megabytes. Every
 * SupportedDocFormat value is allowed, and an empty matrix gives an empty grid.
 */
@Composable
internal fun DocumentListSection(
    uiState: ProfileVerificationState,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    Log.d("DocumentListSection", uiState.documentMatrix.toString())
    val listExtra = uiState.documentMatrix.map { documentMatrix ->
        DynamicAttachmentExtra(
            id = documentMatrix.referenceNo.toString(),
            supportedFormats = SupportedDocFormat.values().toList(),
            initialAttachmentName = documentMatrix.documentCode,
            maxFileSize = documentMatrix.maxSize,
            attachmentUnit = AttachmentSizeUnit.MB
        )
    }
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.TopStart) {
        // With two columns, five documents fill three rows, the last row holding one slot. The
        // attachment list from the grid is passed straight to onCallBackList.
        AttachmentGridSection(
            extra = AttachmentsExtra(dynamicAttachmentExtraList = listExtra, gridColumnCount = 2),
            onCallBackList = onCallBackList
        )
    }
}


/**
 * Uses a default state and extra with no-op callbacks, so it shows the layout without a view model
 * or navigation.
 */
@Composable
@Preview(showBackground = true, showSystemUi = false, name = "Profile Verification Main Content")
private fun ProfileVerificationMainContent_Preview() {
    ProfileVerificationMainContent(
        ProfileVerificationState(),
        VehicleRegistrationExtra(),
        {},
        {},
        {},
        {}
    )
}
