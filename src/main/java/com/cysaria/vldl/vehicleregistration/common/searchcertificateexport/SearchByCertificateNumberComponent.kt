/*
 * Renders a certificate-number search form whose state lives in SearchByCertificateNumberVM and
 * passes the filled form back to the caller as a SearchByCertificateNumberForExport. The public
 * composable connects the view-model callbacks to MainComponentContent. MainComponentContent shows
 * the input field, then the vehicle chassis box once that data exists, then an attachment grid
 * that DocumentListSection builds from the document matrix. A search first loads the required
 * documents for the given type and only then creates the search request. Each recomposition pushes
 * the latest values to onResult.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.components.GenericTextInputLayoutWithSearchButton
import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.components.vldl.VehicleChassisDetailsBoxInfo
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.R
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import com.cysaria.vldl.vehicleregistration.utils.TransfertExportCertificateOption

/**
 * The key parameter only restarts the reset effect below, while source and type are forwarded to
 * the search calls.
 */
@Composable
fun SearchByCertificateNumberComponentForExport(
    vm: SearchByCertificateNumberVM = hiltViewModel(),
    source: ServiceVehicleRegistration,
    type: String,
    onResult: ((SearchByCertificateNumberForExport) ->Unit) = {},
    key: Boolean
) {
    // Runs on first composition and again whenever key changes, clearing the certificate number.
    // For example, flipping key from false to true empties the field without recreating the view
    // model.
    LaunchedEffect(key1 = key) {
        vm.onCertificateNumberChanged("")
    }
    val state by vm.uiState.collectAsState()
    // onExport combines state read at this composition with vm.isValidForm(), which is evaluated
    // each time the lambda runs.
    MainComponentContent(
        uiState = state,
        type = type,
        onCertificateNumberChanged = vm::onCertificateNumberChanged,
        onSearchClick = {
            if(state.iconSearchState==IconState.EDIT){
                // In EDIT state the button only switches the icon back to SEARCH, which re-enables
                // the input because isEnable checks for SEARCH. No request is sent on this path.
                vm.updateIconSearchIcon(IconState.SEARCH)
            }else {
                // createSearchRequest runs inside the completion callback, so the search request
                // is built only after the required documents for this type are fetched.
                vm.getRequiredDocumentByCertificateNumber(type = type) {
                    vm.createSearchRequest(serviceVehicleRegistration = source, type = type)
                }
            }
        },
        onCallBackList = vm::onCallBackList,
        onExport = {

            onResult(
                SearchByCertificateNumberForExport(vm.isValidForm(),state.certificateNumber,state.vehicleBoxInfoWithChassisData,state.documentList)
            )
        }, onEditFocus = {
            vm.updateEditText()
        }
    )
}

@Composable
private fun MainComponentContent(
    uiState: SearchByCertificateNumberState,
    type: String,
    onCertificateNumberChanged: (String) -> Unit,
    onSearchClick: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    onExport: () -> Unit,
    onEditFocus: ()->Unit
) {
    Column(
        modifier = Modifier
            .background(color_white)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The field is editable only while the icon state is SEARCH and disabled in every other
        // icon state.
        GenericTextInputLayoutWithSearchButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            labelText = stringResource(R.string.certificate_number) + "*",
            inputText = uiState.certificateNumber,
            inputHintText = stringResource(R.string.certificate_number),
            isEnable = uiState.iconSearchState == IconState.SEARCH,
            onValueChanged = { onCertificateNumberChanged(it) },
            isError = uiState.isCertificateNumberError,
            errorText = uiState.errorCertificateText,
            onSearchClicked = { onSearchClick() },
            iconState = uiState.iconSearchState,
            onCallBackState = {onEditFocus()}
            )
        Spacer(Modifier.height(16.dp))
        // Hidden while vehicleBoxInfoWithChassisData is null. The inner Column makes the box and
        // its trailing spacer appear and disappear together.
        AnimatedVisibility(uiState.vehicleBoxInfoWithChassisData != null) {
            Column {
                VehicleChassisDetailsBoxInfo(uiState.vehicleBoxInfoWithChassisData)
                Spacer(Modifier.height(16.dp))
            }
        }
        // Shown only when the document matrix has entries, so an empty result leaves no attachment
        // grid on screen.
        AnimatedVisibility(uiState.documentMatrix.isNotEmpty()) {
            DocumentListSection(uiState,onCallBackList)
        }
        // Reports the current form state to the caller on every composition
        onExport()
    }
}

@Composable
private fun DocumentListSection(
    state: SearchByCertificateNumberState,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    // Each matrix entry becomes one attachment slot with referenceNo as id, documentCode as
    // initial name, maxSize as an MB limit, and every SupportedDocFormat value accepted. With
    // gridColumnCount 2, three entries lay out as a row of two and a row of one.
    val list = AttachmentsExtra(
        state.documentMatrix.map {
            DynamicAttachmentExtra(
                id = it.referenceNo.toString(),
                supportedFormats = SupportedDocFormat.values().toList(),
                initialAttachmentName = it.documentCode,
                maxFileSize = it.maxSize,
                attachmentUnit = AttachmentSizeUnit.MB
            )
        },
        gridColumnCount = 2
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Attachment changes from the grid flow back through onCallBackList to the view model.
        AttachmentGridSection(
            extra = list,
            onCallBackList = onCallBackList
        )
    }
}



@Preview
@Composable
private fun MainComponentContent_Preview() {
    // Every callback is a no-op, so the preview draws the default SearchByCertificateNumberState
    // without reacting to input or search clicks.
    MainComponentContent(
        uiState = SearchByCertificateNumberState(),
        type = TransfertExportCertificateOption.EXPORT.code,
        onCertificateNumberChanged = {},
        onSearchClick = {},
        onCallBackList = {},
        onExport = {},
        onEditFocus = {}
    )
}
