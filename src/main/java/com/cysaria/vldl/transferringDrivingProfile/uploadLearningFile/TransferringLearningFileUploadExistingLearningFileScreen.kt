/*
 * Lets the user pick the emirate that issued an existing learning file, attach that file, and
 * upload it. The public screen gets a Hilt view model, loads the emirate lookup once, collects the
 * UI state, and passes callbacks down to a stateless content tree. That tree is the common step
 * frame holding a scrolling column (emirate picker and attachment grid) above a back and next
 * button bar. The next button works in two phases: first it loads the document matrix, and after
 * that it uploads the first attachment as base64. When the state raises its navigation flag, the
 * screen pops the parent back stack and opens the pending documents approval screen.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DocumentAllowedExtensionsAndMaxSizeInfoComponent
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.utils.ProceedIfTrue
import com.cysaria.vldl.dao.internationalDriver.document.DocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.document.getResponseDocumentMatrixTestData
import com.cysaria.vldl.dao.internationalDriver.document.toDynamicAttachmentExtra
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.getOtherEmirateResponseListTestData
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.pendingStatus.TransferringDriverProfilePendingStatusHelper

@Composable
fun TransferringLearningFileUploadExistingLearningFileScreen(
    navController: NavController,
    extra: TransferringLearningFileUploadExistingLearningFileScreenExtra,
    onClickBackButton: () -> Unit
) {
    val context = LocalContext.current
    // rememberUpdatedState holds the newest lambda, so a call always uses the current context,
    // navController and extra. The parent back stack is popped before the approval screen is
    // opened.
    val navigateToPendingDocumentApprovalScreen = rememberUpdatedState {
        NavControllerUtils.popBackStackOfParent(navController)
        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
            context = context,
            navController = navController,
            appReferenceNo = extra.appReferenceNo
        )
    }
    val viewModel = hiltViewModel<TransferringLearningFileUploadExistingLearningFileViewModel>()
    // Requests the other emirates lookup for the guest licensing authority. Until that list is
    // present in the state, ContentScreen returns early and draws nothing.
    LaunchedEffectOneTime {
        with(viewModel) {
            getOtherEmiratesLookup(licensingAuth = extra.guestLicensingAuth)
        }
    }
    // Each new state emission from the view model recomposes this screen, so the flags read by the
    // next button below are always current at click time.
    val uiState by viewModel.uiState.collectAsState()
    // The action is keyed on the State holder, which keeps the same identity across
    // recompositions. The lambda is therefore built once, but it reads .value at call time and so
    // runs the latest navigation lambda.
    ProceedIfTrue(
        predicate = uiState.navigateToPendingDocumentApprovalScreen.value, action = remember(
            navigateToPendingDocumentApprovalScreen
        ) {
            {
                navigateToPendingDocumentApprovalScreen.value()
            }

        })
    TransferringLearningFileUploadExistingLearningFileScreenContent(
        state = uiState, extra = extra,
        onAttachmentsListUpdated = viewModel::onAttachmentsListUpdated,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            // Upload once an emirate is confirmed and documents are known; otherwise load the document matrix
            if (uiState.isEmirateSelectionNotConfirmed.not() && uiState.isDocumentMatrixListEmpty.not()) {
                // In the upload phase, a click does nothing unless every required document is
                // attached. Only the first attachment is encoded; if attachmentList is null or
                // empty, firstOrNull passes null to the encoder. In any other case, for example an
                // unconfirmed emirate or an empty matrix, the click loads the document matrix
                // instead.
                if (uiState.isUserAttachedAllDocuments)
                    viewModel.uploadAttachedDocuments(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        transferDocumentBase64 = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                            context,
                            uiState.attachmentList?.firstOrNull(),
                        ),
                    )
            } else viewModel.getDocumentMatrixData(licensingAuth = extra.guestLicensingAuth)
        },
    )
}

/**
 * Takes plain state and callbacks with no view model, so the preview below can render it from test
 * data.
 */
@Composable
private fun TransferringLearningFileUploadExistingLearningFileScreenContent(
    state: TransferringLearningFileUploadExistingLearningFileUiState,
    extra: TransferringLearningFileUploadExistingLearningFileScreenExtra,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // The common frame gets commonUiState and the reset callback, so the error bottom sheet is
    // shown and dismissed there rather than in this file.
    TransferringDrivingProfileCommonScreen(
        stepTitle = stringResource(R.string.label_upload_existing_learning_file),
        onClickBackButton = onClickBackButton,
        content = {
            ContentScreen(
                state, extra, onAttachmentsListUpdated,
                onClickBackButton, onClickNextButton
            )
        },
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
    )
}

@Composable
private fun ContentScreen(
    state: TransferringLearningFileUploadExistingLearningFileUiState,
    extra: TransferringLearningFileUploadExistingLearningFileScreenExtra,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
) {
    // A null emirate list means the lookup has not arrived, so the whole body, including the
    // button bar, is left empty.
    val otherEmiratesList = state.otherEmiratesList ?: return
    Column {
        // weight(1f) gives the scrolling column all height the button bar does not use. This keeps
        // the bar at the bottom while the fields scroll above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The picker reads and writes state.selectedEmirate directly, so a choice changes the
            // UI state holder itself, not a local copy.
            TextInputWithDropDownIconComponent(
                listOfEmirate = otherEmiratesList,
                disableEmirateSelection = state.disableEmirateSelection,
                getSelectedValue = { state.selectedEmirate.value },
                setSelectedValue = { state.selectedEmirate.value = it })
            // A null documentMatrixResponse or documentMatrix leaves the attachment area empty
            // until the matrix has been loaded.
            AttachedDocumentsComponent(state.documentMatrixResponse?.documentMatrix, extra,onAttachmentsListUpdated)
        }
        // The enable flag comes from the state, so the next button is active only when the view
        // model's isEnableConfirmButton is true.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.isEnableConfirmButton,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun TextInputWithDropDownIconComponent(
    listOfEmirate: List<EmirateStateResponse>,
    disableEmirateSelection: Boolean,
    getSelectedValue: () -> EmirateStateResponse?,
    setSelectedValue: (selected: EmirateStateResponse) -> Unit,
) {
    // When disableEmirateSelection is true the field is shown but cannot be changed. An emirate
    // with a null localized name is listed with an empty label.
    CommonTextInputWithDropDownIconAndListSheetComponent<EmirateStateResponse>(
        enabled = !disableEmirateSelection,
        label = stringResource(R.string.label_learning_file_place_of_issue_required),
        title = stringResource(R.string.title_select_emirate),
        list = listOfEmirate,
        itemLabel = { it.nameLocalized.orEmpty() },
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue
    )
}

@Composable
private fun AttachedDocumentsComponent(
    list: List<DocumentMatrix>?,
    extra: TransferringLearningFileUploadExistingLearningFileScreenExtra,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        list?.let {
            // Keyed on the matrix list, so the extra is rebuilt only when a new list arrives and
            // not on every recomposition. Each DocumentMatrix entry becomes one dynamic attachment
            // slot; for example, a two-entry matrix gives two slots, each offering camera, gallery
            // and document pickers.
            val attachmentsExtra = remember(it) {
                AttachmentsExtra(
                    dynamicAttachmentExtraList = it.map { area -> area.toDynamicAttachmentExtra() },
                    pickerSheetActions = listOf(
                        PickerSheetAction.Camera,
                        PickerSheetAction.Gallery,
                        PickerSheetAction.Document
                    )
                )
            }
            // Every change to the picked files is sent to the view model through onCallBackList,
            // which fills the attachmentList used by the upload.
            AttachmentGridSection(
                extra = attachmentsExtra,
                onCallBackList = onAttachmentsListUpdated
            )
            // Extension and size limits are shown from the first matrix entry only. An empty list
            // shows no limits line.
            it.firstOrNull()?.let { doc ->
                DocumentAllowedExtensionsAndMaxSizeInfoComponent(
                    allowedExtensions = doc.allowedExtensions,
                    maxSizeInMB = doc.maxSizeInMB,
                )
            }
        }
    }
}

/**
 * Preview of the content with test emirates and test document matrix data on a Pixel 4 frame.
 */
@Preview(showBackground = true, device = Devices.PIXEL_4)
@Composable
private fun ScreenTest_Preview() {
    // The extra is built with null and an empty reference number, and every callback does nothing,
    // so no navigation or upload can run in the preview.
    TransferringLearningFileUploadExistingLearningFileScreenContent(
        state = TransferringLearningFileUploadExistingLearningFileUiState(
            otherEmiratesList = getOtherEmirateResponseListTestData(),
            disableEmirateSelection = false,
            documentMatrixResponse = getResponseDocumentMatrixTestData()
        ),
        extra = TransferringLearningFileUploadExistingLearningFileScreenExtra(null, ""),
        onAttachmentsListUpdated = {},
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {}
    )
}
