/*
 * Renders a chassis-number search form with an emirate picker sheet and a loading overlay, all
 * driven by one SearchByChassisNumberVM. The view model's uiState is collected into `state`, which
 * feeds the stateless main content; every edit, search tap and attachment change goes back to the
 * view model as an event. Which bottom sheet is open is held in a remembered nullable value:
 * non-null shows the modal, null hides it. Each time the main content recomposes, it sends a
 * SearchByChassisNumber snapshot of the current state to the caller through
 * onCallBackChassisNumber.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.GenericTextInputLayoutWithSearchButton
import com.cysaria.common.components.IconState
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicleregistration.VLDLState
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import kotlinx.coroutines.launch

/**
 * Entry point that owns the state and wires the events. The view model comes from Hilt unless one
 * is passed in, and the default label adds "*" to mark the field as required.
 */
@Composable
fun SearchByChassisNumberComponent(
    viewModel: SearchByChassisNumberVM = hiltViewModel(),
    source: ServiceVehicleRegistration,
    type: String,
    chassisNumberLabel: String = stringResource(id = R.string.other_emirate_chassis_number) + "*",
    onCallBackChassisNumber: (SearchByChassisNumber) -> Unit = {},
) {
    // Collecting as state makes this composable recompose on every new uiState emission, so
    // `state` always holds the latest values.
    val state by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered across recompositions; null means no sheet is shown, and the value picks which
    // sheet content is drawn.
    val currentBottomSheet = remember { mutableStateOf<SearchByChassisNumberBottomSheet?>(null) }

    // Opening only sets the remembered value; the modal reacts because its visibility is derived
    // from that value.
    val openSheet: (SearchByChassisNumberBottomSheet) -> Unit = { sheet ->
        coroutineScope.launch {
            currentBottomSheet.value = sheet
        }
    }
    // The argument is ignored; closing always clears the value, whichever sheet was open.
    val closeSheet: (SearchByChassisNumberBottomSheet?) -> Unit = {
        coroutineScope.launch {
            currentBottomSheet.value = null
        }
    }

    // Visible exactly while a sheet value is set; a drag or outside dismissal clears the value
    // directly rather than through closeSheet.
    CommonModalBottomSheet(
        isDragVisible = true,
        onDismissRequest = { currentBottomSheet.value = null },
        isSheetVisible = currentBottomSheet.value != null,
    ) {
        // The content is chosen from the current sheet value, and selecting an emirate is routed
        // to the view model through EmirateSelectedHandler.
        SearchByChassisNumberBottomSheetContent(currentBottomSheet.value, state,
            EmirateSelectedHandler(viewModel), { closeSheet(currentBottomSheet.value) })
    }
    ChassisNumberMainContent(
        state = state,
        onChassisNumberChanged = {
            viewModel.onChassisNumberChanged(it)
        },
        onSearchDocumentByChassis = {
            if (state.iconSearchState == IconState.EDIT) {
                // In EDIT mode the tap does not search; it switches the icon back to SEARCH, which
                // re-enables the chassis input.
                viewModel.updateIconSearchIcon(IconState.SEARCH)
            } else {
                // In any other mode the tap asks the view model for the required documents,
                // passing the request built from source and type as a lambda.
                viewModel.getRequiredDocumentByChassisNumber {
                    SearchRequestProvider(viewModel, source, type)()
                }
            }
        },
        onSourceReferenceNumberChanged = {
            viewModel.onSourceReferenceNumberChanged(it)
        },
        onSourceIssueDateValueChanged = {
            viewModel.onSourceIssueDateValueChanged(it)
        },
        openSheet = openSheet,
        onCallBackList = {
            viewModel.onCallBackList(it)
        },
        onCallBackChassisNumber = {
            onCallBackChassisNumber(
                SearchByChassisNumber(
                    isFormValid = viewModel.isValidForm(),
                    chassisNumber = state.chassisNumber,
                    sourceRefNo = state.sourceReferenceNumber,
                    sourceEmirate = state.selectedEmirate,
                    sourceIssueDate = state.sourceIssueDate,
                    applicationDocuments = state.documentList,
                    vehicle = state.selectedVehicle
                )
            )
        },
        onEditTextFocused = {
            viewModel.updateEditText()
        },

        chassisNumberLabel = chassisNumberLabel,
    )
    // Drawn after the form so that, while isLoading is true, it sits on top of the content.
    AppLoaderLayout(
        isSemiTransparent = false, isLoading = state.isLoading
    )
}

/**
 * Stateless form that only reads `state` and raises callbacks. Its default label has no asterisk,
 * unlike the one the public caller passes.
 */
@Composable
private fun ChassisNumberMainContent(
    state: SearchByChassisNumberState,
    chassisNumberLabel: String = stringResource(id = R.string.other_emirate_chassis_number),
    onChassisNumberChanged: (String) -> Unit,
    onSearchDocumentByChassis: () -> Unit,
    onSourceReferenceNumberChanged: (String) -> Unit,
    onSourceIssueDateValueChanged: (String) -> Unit,
    openSheet: (SearchByChassisNumberBottomSheet) -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    onCallBackChassisNumber: () -> Unit = {},
    onEditTextFocused: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .background(color_white)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The chassis field is editable only while the icon is SEARCH. Once the icon shows EDIT
        // the text is locked until the user taps the icon.
        GenericTextInputLayoutWithSearchButton(
            labelText = chassisNumberLabel,
            inputText = state.chassisNumber,
            inputHintText = stringResource(id = R.string.other_emirate_chassis_number),
            isEnable = state.iconSearchState == IconState.SEARCH,
            onValueChanged = onChassisNumberChanged,
            onSearchClicked = onSearchDocumentByChassis,
            iconState = state.iconSearchState,
            onCallBackState = { onEditTextFocused.invoke() },
        )
        // Reference number, issue date, emirate and documents stay hidden until the view model
        // marks the chassis number valid, and they animate in when it does.
        AnimatedVisibility(visible = state.isChassisNumberValid) {
            Column() {
                //srcRef
                GenericTextInputLayout(
                    labelText = stringResource(id = R.string.other_emirate_source_reference) + "*",
                    modifier = Modifier.padding(top = 16.dp),
                    inputText = state.sourceReferenceNumber,
                    inputHintText = stringResource(id = R.string.other_emirate_source_reference),
                    isEnable = !state.isLoading,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    showError = state.showReferenceNumberError,
                    errorText = stringResource(id = R.string.other_emirate_source_reference),
                    onValueChanged = { onSourceReferenceNumberChanged(it) },
                )

                // Adds to the 16dp top padding on the next field, so the gap between these two
                // inputs is 32dp.
                Spacer(Modifier.height(16.dp))

                //sourceIssueDateValue
                GenericTextInputLayout(
                    labelText = stringResource(id = R.string.other_emirate_source_issue_date) + "*",
                    modifier = Modifier.padding(top = 16.dp),
                    inputText = state.sourceIssueDate,
                    inputHintText = stringResource(id = R.string.other_emirate_source_issue_date),
                    isEnable = !state.isLoading,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    showError = state.showsSourceIssueDateError,
                    errorText = stringResource(id = R.string.other_emirate_source_issue_date),
                    onValueChanged = { onSourceIssueDateValueChanged(it) },
                    enableCalender = true
                )

                // Same doubling as above: 16dp spacer plus 16dp top padding before the emirate
                // dropdown.
                Spacer(Modifier.height(16.dp))

                //emirate
                CustomDropDown(
                    label = stringResource(id = com.cysaria.common.R.string.common_emirates_dropDown_label),
                    dropDownValue = if (isArabic()) state.selectedEmirate?.name?.ar ?: "" else state.selectedEmirate?.name?.en ?: "",
                    valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    onClick = { openSheet(SearchByChassisNumberBottomSheet.EmirateList) },
                    isError = state.showEmirateError,
                    errorText = stringResource(id = com.cysaria.common.R.string.common_select_emirate_error_text)
                )

                Spacer(Modifier.height(16.dp))

                // Document slots come from state.documentMatrix, so the grid is empty until the
                // view model fills that matrix.
                DocumentListSection(state = state, onCallBackList = onCallBackList)
            }
        }
        // Called during composition, so the parent gets a fresh snapshot on every recomposition of
        // this form, not only when a value changes.
        onCallBackChassisNumber.invoke()
    }
}

@Composable
private fun DocumentListSection(
    state: SearchByChassisNumberState,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
) {
    // Each document requirement becomes one attachment slot. The slot id is the reference number
    // as text, the name follows the locale, every SupportedDocFormat is allowed, and maxSize is
    // read in megabytes.
    val attachments = state.documentMatrix.map {
        DynamicAttachmentExtra(
            id = it.referenceNo.toString(),
            supportedFormats = SupportedDocFormat.values().toList(),
            initialAttachmentName = (if (isArabic()) it.documentName.getObjectValue()?.ar else it.documentName.getObjectValue()?.en).orEmpty(),
            maxFileSize = it.maxSize,
            attachmentUnit = AttachmentSizeUnit.MB,

            )
    }


    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Attachments are laid out two per row; the attachment list reported by the grid is passed
        // up unchanged to the view model.
        AttachmentGridSection(
            extra = AttachmentsExtra(
                attachments,
                gridColumnCount = 2
            ),
            onCallBackList = onCallBackList
        )
    }
}

@Composable
private fun SearchByChassisNumberBottomSheetContent(
    currentSheet: SearchByChassisNumberBottomSheet?,
    state: SearchByChassisNumberState,
    onEmirateListItemSelected: (VLDLState) -> Unit,
    closeSheet: () -> Unit
) {
    // Only the emirate list has content. A null value, or any other sheet, renders nothing inside
    // the modal.
    when (currentSheet) {
        is SearchByChassisNumberBottomSheet.EmirateList -> GenericListBottomSheet(
            title = stringResource(id = com.cysaria.common.R.string.common_select),
            listItems = state.emirateList ?: listOf(),
            onSelectedItem = {
                onEmirateListItemSelected(it)
            },
            onSheetDismissed = closeSheet,
            itemLabel = { (if (isArabic()) it.name?.ar else it.name?.en).orEmpty() }
        )

        else -> {}
    }
}

/**
 * Preview of the form with isChassisNumberValid set to true, so the otherwise hidden fields are
 * drawn; every callback is a no-op.
 */
@Preview
@Composable
private fun ChassisNumberMainContent_Preview() {
    ChassisNumberMainContent(state = SearchByChassisNumberState(isChassisNumberValid = true),
        onChassisNumberChanged = { chassisNumber -> },
        onSearchDocumentByChassis = {},
        onSourceReferenceNumberChanged = { srcRef -> },
        onSourceIssueDateValueChanged = { issueDate -> },
        openSheet = {},
        onCallBackList = { attachments ->

        })
}
