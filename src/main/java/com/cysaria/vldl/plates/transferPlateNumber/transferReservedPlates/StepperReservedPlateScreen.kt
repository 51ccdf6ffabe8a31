/*
 * Builds the Compose UI for transferring a reserved plate, fed by a StepperReservedViewModel. The
 * top-level screen collects the view model's uiState, hands it the nav controller and route
 * arguments once, and hosts a relationship picker sheet, an info alert sheet, the common screen
 * frame and an info web-view sheet. Inside, a three-step progress bar sits above a body chosen by
 * stepperState: a receiver-details form with attachments, or a waiting-for-approval summary. User
 * input goes back as a string action code plus an optional value through onClickAction, and
 * attachment lists go through onCallBackList together with the Android context. Flags for the
 * relationship and web-view sheets live locally, while the info and error sheets are driven by
 * uiState and cleared through resetErrorState.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.formatDate
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CardPlateReservedInProgress
import com.cysaria.vldl.plates.components.EmirateIdTextField
import com.cysaria.vldl.plates.components.TransferPlateInfoSheet
import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps
import com.cysaria.vldl.plates.transferPlateNumber.filters.SelectPlateSpinner

/**
 * Entry composable that ties the view model's state and callbacks to the stepper UI and its
 * sheets; basketRefNo and reservedPhases come from the caller and are passed on unchanged.
 */
@Composable
fun StepperReservedPlateScreen(
    navController: NavController, viewModel: StepperReservedViewModel,
    basketRefNo: String, reservedPhases: String
) {
    // collectAsState recomposes this screen and everything below it each time the view model emits
    // a new uiState.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps these sheet flags across configuration changes such as rotation; they
    // are purely local and never reach the view model.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }
    var showRelationSheet by rememberSaveable { mutableStateOf(false) }

    // Gives the view model the nav controller and both route arguments; kept out of the composable
    // body, which would otherwise repeat the call on every recomposition.
    LaunchedEffectOneTime {
        viewModel.setController(navController, basketRefNo, reservedPhases)
    }

    // Read here because the attachment callback below runs outside composition, where
    // LocalContext.current cannot be accessed.
    val context = LocalContext.current

    // Relationship picker: opened by the spinner through openBottomSheet, closed by dismiss or by
    // the list's own close callback, and a picked entry is forwarded to onClickAction.
    CommonModalBottomSheet(
        isSheetVisible = showRelationSheet,
        onDismissRequest = {
            showRelationSheet = false
        },
        sheetContent = {
            RelationShipList(
                onClose = { showRelationSheet = false }, state = uiState, onAction = { action, value ->
                    viewModel.onClickAction(action, value)
                }
            )
        }
    )

    // Visibility comes from uiState rather than a local flag; dismissing calls resetErrorState,
    // the same reset used for the error sheet, so the view model is left to clear the flag.
    CommonModalBottomSheet(
        modifier = Modifier.height(200.dp),
        isSheetVisible = uiState.isShowInfoBottomSheet,
        onDismissRequest = { viewModel.resetErrorState() },
        sheetContent = {
            InfoAlertDialog(
                messageAlert = uiState.violationMessage
            )
        })


    // Frame that supplies the toolbar, loader and error sheet; the info icon opens the web-view
    // sheet and back pops the nav stack.
    CommonScreen(
        screenTitle = stringResource(id = com.cysaria.common.R.string.plate_number_transfer),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showWebViewSheet = true }, onClickBackButton = { navController.navigateUp() },
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        errorEntity = uiState.errorEntity, showLoader = uiState.isLoading
    ) {
        // The third positional argument is openBottomSheet, which only flips the local
        // relationship-sheet flag; reservedPhases is passed down to decide which fields appear.
        PlatesTransferReservedStepper(states = uiState, onAction = viewModel::onClickAction, {
            showRelationSheet = true
        }, onCallBackList = { list ->
            viewModel.onCallBackList(list, context)
        }, reservedPhases)
    }
    // Info sheet tied to showWebViewSheet; the trailing lambda is its close callback and clears
    // the flag.
    TransferPlateInfoSheet(showWebViewSheet) {
        showWebViewSheet = false
    }
}

/**
 * Sheet content listing relationship descriptions; a tap sends the matching relationship object,
 * not the string, as the OnRelationShipChanged value.
 */
@Composable
fun RelationShipList(
    onClose: () -> Unit,
    state: StepperReservedStates,
    onAction: (actionCode: String, actionValue: Any?) -> Unit,
) {
    val types = stringResource(R.string.transfer_plate_select_relationship_type)
    // Entries without a description are dropped and a null list becomes empty, so a list with
    // descriptions [null, "A"] shows only "A", and a null list shows no rows.
    val items = state.relationShipList?.mapNotNull { it.description } ?: emptyList()
    // Maps the picked description back to its relationship entry
    val onItemSelected = { item: String ->
        state.relationShipList?.find { it.description == item }?.let {
            // find returns the first match, so when two entries share a description the earlier
            // one is sent; a string with no match sends nothing.
            onAction("OnRelationShipChanged", it)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The items are already strings, so itemLabel just returns each one as its own label.
        GenericListBottomSheet(
            title = types,
            listItems = items,
            onSelectedItem = { onItemSelected(it) },
            onSheetDismissed = { onClose() },
            itemLabel = { it }
        )
    }
    // Emitted after the Column as a sibling inside the sheet content, adding space below the list.
    Spacer(modifier = Modifier.height(50.dp))

}


/**
 * Shows the progress bar, then the body for the current stepperState; all callbacks are passed
 * through untouched to the receiver-details content.
 */
@Composable
fun PlatesTransferReservedStepper(
    states: StepperReservedStates,
    onAction: (actionCode: String, actionValue: Any?) -> Unit,
    openBottomSheet: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    reservedPhases: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Always three steps; the label is the RTA-approval text only when currentStep is 1, so
        // for example currentStep 2 shows the payment text.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(top = 22.dp, start = 14.dp, end = 14.dp)
                .fillMaxWidth(), numberOfSteps = 3, currentStep = states.currentStep,
            stringResource(R.string.transfer_plate_owned_rta_approval).takeIf { states.currentStep == 1 }
                ?: stringResource(com.cysaria.common.R.string.payment_text)
        )

        Spacer(
            modifier = Modifier.height(22.dp)
        )

        // Only these two step values have a body; any other TransferSteps value leaves just the
        // progress bar and spacer on screen.
        when (states.stepperState) {
            TransferSteps.RECEIVER_DETAILS -> {
                CurrentStepContent(states, onAction, openBottomSheet, onCallBackList, reservedPhases)
            }

            TransferSteps.RTA_APPROVAL -> {
                WaitingForApprovalContent(states)
            }

            else -> {}
        }

    }


}

/**
 * Read-only summary shown while the request waits for approval: heading, styled status alert, the
 * reserved plate card and an SMS notice.
 */
@Composable
fun WaitingForApprovalContent(states: StepperReservedStates) {

    // Three lines in separate spans, a bold heading, a regular notice and a grey submitted-on
    // line, joined by newlines and shown together as one alert message.
    val string = buildAnnotatedString {
        withStyle(style = RtaOneTheme.typography.caption1Bold.toSpanStyle()) {
            append(stringResource(id = R.string.transfer_plate_processing_request_under_processing))
        }
        append("\n")
        withStyle(style = RtaOneTheme.typography.caption1Regular.toSpanStyle()) {
            append(stringResource(R.string.transfer_plate_processing_request_under_processing_notify))
        }
        append("\n")
        withStyle(style = RtaOneTheme.typography.caption1RegularGray.toSpanStyle()) {
            // Any exception from formatDate yields an empty string, so the submitted-on line still
            // renders, just without a date, instead of failing composition.
            val formattedDate = try {
                formatDate(
                    inputDate = states.submittedDate,
                    inputFormat = "yyyy-MM-dd'T'HH:mm:ss",
                    outputFormat = "dd.MM.yyyy, hh:mm a"
                )
            } catch (e: Exception) {
                ""
            }
            // The formatted date fills the format argument of the submitted-on string resource.
            append(
                stringResource(
                    R.string.transfer_plate_processing_submitted_on, formattedDate
                )
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.transfer_plate_owned_rta_approval),
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = RtaOneTheme.typography.bodyBold
        )
        // The plain message is empty and the whole styled text goes in message2.
        AlertSnackbarBoxLayout(
            showSnackbar = true,
            alertSnackbarType = AlertSnackbarType.SUCCESS,
            message = "",
            message2 = string,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            customAlignment = Alignment.Top
        )
        Spacer(Modifier.height(8.dp))
        // Lists the reserved plates from state next to the basket reference number.
        CardPlateReservedInProgress(
            listToCheck = states.reservedList,
            modifier = Modifier.padding(horizontal = 16.dp),
            baseRefNumber = states.basketRefNo, color = ""
        )
        // Standing info note about SMS notification, shown below the plate card.
        AlertSnackbarBoxLayout(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            showSnackbar = true,
            alertSnackbarType = AlertSnackbarType.INFO,
            message = stringResource(R.string.transfer_plate_processing_notify_sms)
        )
    }
}


/**
 * Receiver-details form: warning with an optional reject reason, the individual fields, one
 * attachment slot, a submission notice and a Continue button.
 */
@Composable
fun CurrentStepContent(
    states: StepperReservedStates,
    onAction: (actionCode: String, actionValue: Any?) -> Unit,
    openBottomSheet: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    reservedPhases: String
) {
    // Reject reason is only shown when documents were sent back for correction
    val rejectReasonText = buildAnnotatedString {
        // Both conditions are required; otherwise nothing is appended and message2 is an empty
        // annotated string, for example phase REQUIRED_DOCUMENTS with an empty rejectReason.
        if (reservedPhases == "REQUIRED_DOCUMENTS" && states.rejectReason.isNotEmpty()) {
            withStyle(
                style = SpanStyle(
                    fontSize = 14.sp,
                )
            ) {
                append(stringResource(R.string.transfer_plate_owned_rejected_reason))
            }
            // Each newline is appended inside its span, so the title and the reason each start on
            // a new line in that span's style.
            withStyle(style = RtaOneTheme.typography.caption.toSpanStyle().copy(color = color_red)) {
                append("\n")
                append(stringResource(R.string.transfer_plate_owned_rejected_reason_title))
            }
            withStyle(
                style =
                RtaOneTheme.typography.caption1Bold.toSpanStyle().copy(fontSize = 14.sp)
            ) {
                append("\n")
                append(states.rejectReason)
            }
        }
    }
    // Runs on every recomposition, so this log line repeats whenever state changes.
    Log.d("rejectReasonText", "$rejectReasonText")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = stringResource(R.string.transfer_plate_owned_receiver_details),
            modifier = Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(horizontal = 16.dp),
            style = RtaOneTheme.typography.bodyBold
        )

        AlertSnackbarBoxLayout(
            showSnackbar = true,
            alertSnackbarType = AlertSnackbarType.WARNING,
            message = stringResource(R.string.transfer_plate_owned_transfer_restriction),
            message2 = rejectReasonText,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            customAlignment = Alignment.Top
        )

        // Phone, Emirates ID and relationship inputs; which of them appear depends on
        // reservedPhases.
        IndividualFields(states, onAction, openBottomSheet, reservedPhases)


        // Rebuilt on each recomposition: a single slot with id "1" that takes PDF, PNG or JPG
        // files of at most 2 MB.
        val dynamicAttachmentsList = ArrayList<DynamicAttachmentExtra>()
        dynamicAttachmentsList.add(
            DynamicAttachmentExtra(
                id = "1",
                supportedFormats = listOf(
                    SupportedDocFormat.PDF,
                    SupportedDocFormat.PNG,
                    SupportedDocFormat.JPG
                ),
                maxFileSize = 2,
                attachmentUnit = AttachmentSizeUnit.MB
            )
        )
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            // Each change to the attachment set is forwarded up; the screen routes it to
            // viewModel.onCallBackList along with the context.
            AttachmentGridSection(
                extra = AttachmentsExtra(
                    dynamicAttachmentExtraList = dynamicAttachmentsList,
                    guidanceNotesList = listOf(stringResource(R.string.file_format_only)),
                    gridColumnCount = 2
                ),
                onCallBackList = { list ->
                    onCallBackList(list)
                    Log.d("attachment", list.toString())
                }
            )
        }
        AlertSnackbarBoxLayout(
            showSnackbar = true,
            alertSnackbarType = AlertSnackbarType.INFO,
            message = stringResource(R.string.transfer_plate_owned_submission_notice),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            customAlignment = Alignment.Top
        )
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // enabled is hard-wired to true, so the button never greys out; a click only sends
            // OnContinueClicked with a null value and leaves any checking to the handler.
            RtaOneTextButton(
                PrimaryButton(
                    text = stringResource(id = com.cysaria.common.R.string.common_continue),
                    enabled = true,
                    onClick = {
                        onAction("OnContinueClicked", null)
                    }
                )
            )
        }
    }
}


/**
 * Form fields for the receiver; each edit is reported as an action code and the shown values are
 * read back from states.
 */
@Composable
fun IndividualFields(
    states: StepperReservedStates,
    onAction: (actionCode: String, actionValue: Any?) -> Unit,
    openBottomSheet: () -> Unit,
    reservedPhases: String,
) {
    // remember keeps the first buyerEmirateId it sees, so later state changes do not reseed the
    // value handed to the text field.
    val emirateId by remember { mutableStateOf(states.buyerEmirateId) }
    // Picker styling for the relationship spinner, rebuilt on each recomposition.
    val selectPickerData = SelectPickerData(
        16, 16, 8,
        containerHeight = 54.dp,
        textData = SelectPickerDataTextData(
            "",
            RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
            // In the REQUIRED_DOCUMENTS phase the Emirates ID and mobile inputs are hidden; the
            // relationship and proof labels below are always shown.
            if (reservedPhases != "REQUIRED_DOCUMENTS") {
                Text(
                    text = stringResource(R.string.transfer_plate_emirates_id),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    modifier = Modifier.padding(top = 16.dp, start = 16.dp)
                )

                EmirateIdTextField(
                    emirateId,
                    { formattedValue ->
                        val numericValue = formattedValue.replace("-", "")
                        // Dashes from the formatted display are removed before sending, so
                        // "12-34-5" arrives as "12345".
                        onAction("OnChangeEmirateIdField", numericValue)
                    }
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start

                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_code),
                            color = color_53565A,
                            style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 11.sp),
                            modifier = Modifier.padding(top = 16.dp)
                        )
                        Card(
                            border = BorderStroke(
                                width = 1.dp,
                                color = color_A7A9A9
                            ),
                            shape = RoundedCornerShape(6.dp),
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .height(48.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(Color.White)
                                    .padding(horizontal = 10.dp, vertical = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The country code is shown with a leading plus; the Card has no
                                // click handler, so the drop-down arrow here is display only.
                                Text(
                                    text = "+${states.countryCode}",
                                    color = pure_black_color,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )

                                Icon(
                                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = 10.dp)
                                )
                            }
                        }

                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = stringResource(R.string.transfer_plate_mobile_number),
                            color = color_53565A,
                            style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 11.sp),
                            modifier = Modifier.padding(top = 16.dp)
                        )

                        // Every keystroke is sent as OnPhoneNumberChanged, and the shown value
                        // comes from states.mobileNumber, so the field only holds what the view
                        // model stores back.
                        RTAOneTextField(
                            value = states.mobileNumber,
                            hint = stringResource(com.cysaria.common.R.string.common_enter_valid_mobile_num),
                            labelText = "",
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            ),
                            isShowValidationError = states.showPhoneError,
                            onTextChange = { text ->
                                onAction("OnPhoneNumberChanged", text)
                            },
                            modifier = Modifier
                                .padding(start = 8.dp, top = 4.dp)
                                .height(48.dp),
                            borderColor = color_D3D4D4,
                        )
                        // The error line animates in and out with showPhoneError, the same flag
                        // passed to the field's isShowValidationError.
                        AnimatedVisibility(visible = states.showPhoneError) {
                            Row(
                                modifier = Modifier.align(Alignment.Start),
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                Text(

                                    text = stringResource(com.cysaria.common.R.string.common_enter_valid_number),
                                    color = color_E71425,
                                    style = RtaOneTheme.typography.bodyRegular.copy(
                                        fontSize = 11.sp
                                    ),
                                    modifier = Modifier.padding(top = 4.dp, start = 8.dp)
                                )
                            }
                        }
                    }
                }
            }


        Text(
            text = stringResource(R.string.transfer_plate_relationship_type),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp)
        )
        // Shows the selected description; a tap calls openBottomSheet, which opens the
        // relationship sheet in the screen.
        SelectPlateSpinner(
            states.selectedRelationShipDescription, selectPickerData, openBottomSheet
        )

        // Label for the attachment grid that CurrentStepContent places right after this column.
        Text(
            text = stringResource(R.string.transfer_plate_proof_of_relationship),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            modifier = Modifier.padding(top = 16.dp, start = 16.dp)
        )

    }
}

/**
 * Preview in the REQUIRED_DOCUMENTS phase with an empty reject reason, so the ID and mobile inputs
 * and the reject text are not shown.
 */
@Preview(locale = "en", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun StepperTransferPlatePreview() {
    CurrentStepContent(
        states = StepperReservedStates(rejectReason = ""),
        onAction = { _, _ -> }, {}, {}, "REQUIRED_DOCUMENTS"
    )
}

@Preview(locale = "en", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun WaitingForSigningContentPreview() {
    // Preview of the approval summary with only submittedDate set, so the date-formatting path
    // runs.
    WaitingForApprovalContent(
        StepperReservedStates(
            submittedDate = "2024-10-09T20:40:34.598"
        )
    )
}

/**
 * Arabic-locale preview on a Pixel 4 frame with system UI shown.
 */
@Preview(
    name = "ar",
    locale = "ar-AE",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    showSystemUi = true,
    device = Devices.PIXEL_4
)
@Composable
private fun PaymentStatusScreenArabicPreview() {
    // Sets right-to-left layout explicitly so the preview mirrors the form as it would appear in
    // Arabic.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        CurrentStepContent(
            states = StepperReservedStates(),
            onAction = { _, _ -> }, {}, {}, "REQUIRED_DOCUMENTS"
        )
    }
}
