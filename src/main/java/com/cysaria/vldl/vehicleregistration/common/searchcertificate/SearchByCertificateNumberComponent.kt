/*
 * Shows a certificate-number search field wired to a Hilt view model. After a search it reveals
 * the vehicle's chassis details and a two-column grid of attachment slots built from the returned
 * document matrix. The public composable collects the view model's state and turns each user
 * action into a view-model call. It passes only plain state and lambdas to the private content,
 * which is why the preview can render it alone. Whenever the content is composed it calls
 * proceedStatus, which bundles form validity, the certificate number, the vehicle and the
 * collected documents for the caller.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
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
 * The source and type arguments go into the search request. Type is also forwarded to the content.
 */
@Composable
fun SearchByCertificateNumberComponent(
    viewModel: SearchByCertificateNumberVM = hiltViewModel(),
    source: ServiceVehicleRegistration,
    type: String,
    onCallBackComponent: (SearchByCertificateNumber) -> Unit = {},
) {
    // Collecting as state recomposes on each emission. The lambdas below read state.value when
    // invoked, so they see the latest values, not those from the first composition.
    val state = viewModel.uiState.collectAsState()
    MainComponentContent(
        state = state.value,
        type = type,
        onCertificateNumberChanged = { certificateNumber ->
            viewModel.onCertificateNumberChanged(certificateNumber)
        },
        onSearchDocumentByCertificate = {
            // While in edit mode the button only switches back to search; otherwise it runs the search
            if(state.value.iconSearchState == IconState.EDIT){
                // Switching to SEARCH re-enables the text field, because the content enables input
                // only in that state. The user can then change the number before searching again.
                viewModel.updateIconSearchIcon(IconState.SEARCH)
            }else{
                // The request is built at click time, so it carries whatever the view model holds
                // at that moment.
                viewModel.getRequiredDocumentByCertificateNumber(type, searchByCertificateNumberRequest = CreateSearchRequest(viewModel, source, type))
            }
        },
        onCallBackList = { list ->
            viewModel.onCallBackList(list)
        },
        proceedStatus = {
            onCallBackComponent(
                SearchByCertificateNumber(
                    isFormValid = viewModel.isValidForm(),
                    certificateNumber = state.value.certificateNumber,
                    vehicle = state.value.vehicleBoxInfoWithChassisData,
                    applicationDocuments = state.value.documentList,
                )
            )
        },
        onFocusChangeListener = {viewModel.updateEditText()}
    )
}


/**
 * Stateless content that renders from the given state and reports every event through its
 * callbacks.
 */
@Composable
private fun MainComponentContent(
    state: SearchByCertificateNumberState,
    type:String,
    onCertificateNumberChanged: (String) -> Unit,
    onSearchDocumentByCertificate: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    proceedStatus: () -> Unit,
    onFocusChangeListener : () -> Unit

) {
    Column(
        modifier = Modifier
            .background(color_white)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The trailing "*" marks the label as required. In EDIT state the field is disabled, so a
        // found certificate cannot be changed until the button switches back to SEARCH. The
        // argument of onCallBackState is dropped; it only triggers the focus listener.
        GenericTextInputLayoutWithSearchButton(
            labelText = stringResource(id = R.string.certificate_number) + "*",
            modifier = Modifier.padding(horizontal = 16.dp),
            inputText = state.certificateNumber,
            inputHintText = stringResource(id = R.string.certificate_number),
            isEnable = state.iconSearchState == IconState.SEARCH,
            onValueChanged = onCertificateNumberChanged,
            isError = state.isCertificateNumberError,
            errorText = state.errorCertificateText,
            onSearchClicked = onSearchDocumentByCertificate,
            iconState = state.iconSearchState,
            onCallBackState = { onFocusChangeListener() }
        )
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // The chassis box and its spacer appear only once vehicle data is non-null.
        AnimatedVisibility(
            visible = state.vehicleBoxInfoWithChassisData !=null
        ) {
            Column {
                VehicleChassisDetailsBoxInfo(
                    data = state.vehicleBoxInfoWithChassisData
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
            }
        }
        // The document grid stays hidden while the matrix is empty.
        AnimatedVisibility(
            visible = state.documentMatrix.isNotEmpty()
        ) {
            DocumentListSection(
                state = state,
                onCallBackList = onCallBackList
            )
        }
        // This runs during composition, not in an effect. Each recomposition of this content
        // therefore sends the caller a fresh snapshot of the form.
        proceedStatus()
    }
}

@Composable
private fun DocumentListSection(
    state: SearchByCertificateNumberState,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    // Each matrix entry becomes one attachment slot that accepts every supported format. An entry
    // with referenceNo 3 and maxSize 5 becomes a slot with id "3", named by its documentCode and
    // limited to 5 MB.
    val dynamicAttachments = state.documentMatrix.map {
        DynamicAttachmentExtra(
            id = it.referenceNo.toString(),
            supportedFormats = SupportedDocFormat.values().toList(),
            initialAttachmentName = it.documentCode,
            maxFileSize = it.maxSize,
            attachmentUnit = AttachmentSizeUnit.MB,
        )
    }
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // Files picked in the grid flow back through onCallBackList to the view model's
        // onCallBackList.
        AttachmentGridSection(
            extra =
            AttachmentsExtra(
                dynamicAttachmentExtraList = dynamicAttachments,
                gridColumnCount = 2
            ),
            onCallBackList = onCallBackList
        )
    }
}

@Preview(name = "Dayonepoc", showSystemUi = true)
@Composable
private fun MainComponentContent_Preview() {
    // The preview uses a default-constructed state, no-op callbacks and the EXPORT option code as
    // type.
    MainComponentContent(
        state = SearchByCertificateNumberState(),
        type = TransfertExportCertificateOption.EXPORT.code,
        onCertificateNumberChanged = {},
        onSearchDocumentByCertificate = {},
        onCallBackList = {},
        proceedStatus = {},
        onFocusChangeListener = {}
    )
}
