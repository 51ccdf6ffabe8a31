/*
 * Builds the screen where a user re-uploads rejected vehicle registration documents.
 * RejectedDocumentScreen reads state from RejectedDocumentVM, starts the document fetch once,
 * shows an error sheet and hosts RejectedMainDocumentScreen inside the shared step layout. That
 * body stacks a scrollable upload list over a Back/Submit row. Each file the user picks goes back
 * to the view model through onCallBackList, and Submit calls submitRejectedDocument. The view
 * model receives the NavController before the fetch begins.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.GeneralErrorBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.R
import unnamed.VehicleRegistrationCommonScreen

@Composable
fun RejectedDocumentScreen(
    vm: RejectedDocumentVM = hiltViewModel(),
    navController: NavController,
    onClickBackButton: () -> Unit,
    vehicleRegistrationExtra: VehicleRegistrationExtra
) {
    // Each new uiState value triggers a recomposition, so the loader, error sheet and grid always
    // show the latest state.
    val state by vm.uiState.collectAsState()
    // Kept with remember, so it survives recomposition but resets if this composable leaves the
    // composition, which would run the fetch again.
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // Loads the rejected documents only on the first composition.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // The controller is handed to the view model before the fetch starts, keeping that
            // order.
            vm.setController(navController)
            vm.getRejectedDocument {
                // A missing basket reference is passed as an empty string rather than null.
                vm.createVehicleRegistrationRejectDocumentRequest(vehicleRegistrationExtra.serviceRegistration, vehicleRegistrationExtra.basketRefNo ?: "")
            }
            // Changing the effect key restarts the effect, but the guard above makes that second
            // run do nothing.
            isInitialized = true
        }
    }

    // The sheet's visibility follows the error flag in state, and dismissing it clears both the
    // error entity and the flag.
    GeneralErrorBottomSheet(
        title = stringResource(id = R.string.vr_title),
        showErrorContent = state.isShowErrorBottomSheet,
        content = state.errorEntity?.errorMessage,
        callBack = {
            vm.updateErrorState(null, false)
        }
    )

    VehicleRegistrationCommonScreen(
        stepTitle = stringResource(id = R.string.vr_upload_document_title),
        onClickBackButton = onClickBackButton,
        showLoader = state.isLoading,
    ) {
        RejectedMainDocumentScreen(
            state = state,
            onClickBackButton = onClickBackButton,
            proceedToNext = {
                vm.submitRejectedDocument(vehicleRegistrationExtra) { vm.createVehicleRegistrationSubmitDocumentRequest(vehicleRegistrationExtra.serviceRegistration) }
            },
            onCallBackList = {
                vm.onCallBackList(it)
            },
            proceedStatus = vm.isButtonEnabled()
        )
    }
}

@Composable
private fun RejectedMainDocumentScreen(
    state: RejectedDocumentState,
    onClickBackButton: () -> Unit,
    proceedToNext: () -> Unit,
    onCallBackList: (List<AttachmentInfo>) -> Unit,
    proceedStatus: Boolean,
) {
    Column(
        modifier = Modifier
            .background(color_F6F6F6)
            .padding(horizontal = 16.dp)
            .fillMaxSize()
    ) {
        // The weights split the full height, giving 85% to the document list and 15% to the button
        // row.
        Column(
            modifier = Modifier
                .weight(0.85f)
        ) {
            RejectionDocumentList(state, onCallBackList)
        }
        
        Column(
            modifier = Modifier
                .weight(0.15f),
            verticalArrangement = Arrangement.Center,
        ) {
            val backButtonText = stringResource(com.cysaria.common.R.string.common_back)
            val submitButtonText = stringResource(com.cysaria.common.R.string.common_submit)
            // The buttons are removed while loading, so Submit cannot be tapped again while a
            // request is running.
            if (!state.isLoading) {
                ActionButtonsRow(
                    cancelActionLabel = backButtonText,
                    actionDoneLabel = submitButtonText,
                    onCancel = onClickBackButton,
                    onActionDone = proceedToNext,
                    isActionDoneEnable = proceedStatus
                )
            }
        }
    }
}

@Composable
internal fun DocumentListSection(
    state: RejectedDocumentState,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    // Every SupportedDocFormat value is allowed in every upload slot.
    val supportedDocFormat = SupportedDocFormat.values().toList()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The grid has two columns, so five matrix entries fill three rows, with the last row half
        // empty.
        AttachmentGridSection(
            extra = AttachmentsExtra(
                dynamicAttachmentExtraList = state.documentMatrix.map {
                    DynamicAttachmentExtra(
                        id = it.referenceNo.toString(),
                        supportedFormats = supportedDocFormat,
                        initialAttachmentName = it.documentName.getStringValue(),
                        maxFileSize = it.maxSize,
                        attachmentUnit = AttachmentSizeUnit.MB
                    )
                },
                gridColumnCount = 2
            ),
            onCallBackList = onCallBackList
        )
    }
}

@Composable
private fun RejectionDocumentList(
    state: RejectedDocumentState,
    onCallBackList: (List<AttachmentInfo>) -> Unit
) {
    val rejectedDocumentList = state.rejectedDocumentResponse.rejectedDocuments
    LazyColumn {
        // With an empty rejected list, no item is emitted and the upload grid is not shown at all.
        // The grid's slots come from documentMatrix, not from the items in this list.
        itemsIndexed(rejectedDocumentList) { index, _ ->
            // The upload section is shown once, with the first rejected document.
            if (index == 0) {
                DocumentListSection(state, onCallBackList)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun RejectedDocumentScreen_Preview(){
    // Previews the body with a default state and the Submit button disabled.
    RejectedMainDocumentScreen(
        state = RejectedDocumentState(),
        onClickBackButton = {},
        proceedToNext = {},
        onCallBackList = {},
        proceedStatus = false
    )
}
