/*
 * Shows the step where a learning-file transfer picks a destination emirate and attaches the
 * required document. The entry composable obtains a Hilt ViewModel, requests the emirates lookup,
 * collects its UI state and turns two state flags into navigation. The Confirm button drives a
 * staged flow: submit the journey while the emirate is unconfirmed, then load the document matrix
 * if it is empty, then upload the attachment once all documents are attached. The content layers
 * sit inside the shared transferring-profile screen, and the emirate dropdown writes its choice
 * straight into the state's selectedEmirate holder.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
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
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringLearningFileToEmiratesReviewSummaryScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.pendingStatus.TransferringDriverProfilePendingStatusHelper
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryScreenExtra

@Composable
fun TransferringLearningFileSelectEmirateScreen(
    navController: NavController,
    extra: TransferringLearningFileSelectEmirateScreenExtra,
    onClickBackButton: () -> Unit
) {
    val context = LocalContext.current

    // rememberUpdatedState lets the flag handler always invoke the latest lambda, with the current
    // context and extra, even though ProceedIfTrue may hold an older reference. The parent's back
    // stack is popped before the pending-documents status screen is opened for
    // extra.appReferenceNo.
    val onNavigateToPendingDocumentApprovalScreen = rememberUpdatedState {
        NavControllerUtils.popBackStackOfParent(navController)
        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
            context,
            navController,
            extra.appReferenceNo
        )
    }

    // When the emirate's name or localizedName is null, the destination is passed as an empty
    // string; a null transfer reason description is likewise sent as an empty string.
    val onNavigateToReviewSummaryScreen = rememberUpdatedState { otherEmirate: EmirateStateResponse ->
        TransferringLearningFileToEmiratesReviewSummaryScreenRoute.navigateTo(
            navController = navController,
            extra = TransferringLearningFileToEmiratesReviewSummaryScreenExtra(
                licensingAuth = extra.guestLicensingAuth,
                appReferenceNo = extra.appReferenceNo,
                destinationEmirate = otherEmirate.name?.localizedName.orEmpty(),
                transferReasonDescription = extra.selectedTransferReason.description.orEmpty(),
            )
        )
    }

    val model: TransferringLearningFileSelectEmirateViewModel = hiltViewModel()

    // The lookup is keyed by the guest licensing authority; ContentScreen draws nothing until it
    // fills otherEmiratesList.
    LaunchedEffectOneTime(
        block = {
            model.getOtherEmiratesLookup(extra.guestLicensingAuth)
        }
    )

    // Each new value from the ViewModel's state flow recomposes this screen, so the flags and
    // button state below always read the latest snapshot.
    val uiState: TransferringLearningFileSelectEmirateUiState by model.uiState.collectAsState()

    // The flag is not cleared by this call; clearing it, if needed, rests with the ViewModel.
    ProceedIfTrue(
        uiState.navigateToPendingDocumentApprovalScreen.value,
        action = {
            onNavigateToPendingDocumentApprovalScreen.value.invoke()
        }
    )

    // The flag alone does not navigate: if selectedEmirate is null when it turns true, the action
    // does nothing.
    ProceedIfTrue(
        uiState.navigateToReviewSummaryScreen.value,
        action = {
            uiState.selectedEmirate.value?.let { otherEmirate ->
                onNavigateToReviewSummaryScreen.value.invoke(otherEmirate)
            }
        }
    )

    TransferringLearningFileSelectEmirateScreenContent(
        state = uiState,
        onAttachmentsListUpdated = model::onAttachmentsListUpdated,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = {
            when {
                // Branches are checked in order and only the first match runs. For example, while
                // the emirate is unconfirmed the journey is submitted even if the document matrix
                // is still empty. If no branch matches, the click has no effect.
                uiState.isEmirateSelectionNotConfirmed -> {
                    model.callSubmitJourney(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        selectedTransferReasonKey = extra.selectedTransferReason.key.orEmpty()
                    )
                }

                // This branch runs only after the selection is confirmed, and it loads the matrix
                // that AttachedDocumentsComponent turns into attachment slots.
                uiState.isDocumentMatrixListEmpty -> {
                    model.getDocumentMatrixData(extra.guestLicensingAuth)
                }

                // Only the first attachment is encoded and uploaded. A null or empty
                // attachmentList passes null to the encoder.
                uiState.isUserAttachedAllDocuments -> {
                    model.uploadAttachedDocuments(
                        licensingAuth = extra.guestLicensingAuth,
                        appReferenceNo = extra.appReferenceNo,
                        transferDocumentBase64 = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                            context,
                            uiState.attachmentList?.firstOrNull()
                        )
                    )
                }
            }
        }
    )
}

@Composable
private fun TransferringLearningFileSelectEmirateScreenContent(
    state: TransferringLearningFileSelectEmirateUiState,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // The shared screen receives commonUiState and the reset callback for the error bottom sheet.
    // ContentScreen supplies its body.
    TransferringDrivingProfileCommonScreen(
        stepTitle = getSelectEmirateTitle(),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    ) {
        ContentScreen(
            state,
            onAttachmentsListUpdated,
            onClickBackButton, onClickNextButton
        )
    }
}

@Composable
private fun ContentScreen(
    state: TransferringLearningFileSelectEmirateUiState,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // A null list renders nothing, including the buttons. An empty list still renders the form,
    // with an empty dropdown.
    state.otherEmiratesList?.let { list ->
        Column {
            // main content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                GenericInfoBoxComponent(
                    modifier = Modifier.fillMaxWidth(),
                    alertText = stringResource(com.cysaria.common.R.string.label_need_non_for_residency_not_same_selected_emirate)
                )

                // The selection is written into state.selectedEmirate directly rather than through
                // the ViewModel. The ViewModel later reads that same holder when it navigates to
                // the review summary.
                TextInputWithDropDownIconComponent(
                    listOfEmirate = list,
                    disableEmirateSelection = state.disableEmirateSelection,
                    getSelectedValue = { state.selectedEmirate.value },
                    setSelectedValue = { otherEmirateStateResponse -> state.selectedEmirate.value = otherEmirateStateResponse }
                )
                // A null matrix yields an empty column, so no attachment slots or file limits are
                // shown before the matrix is loaded.
                AttachedDocumentsComponent(
                    state.documentMatrixResponse?.documentMatrix,
                    onAttachmentsListUpdated
                )
            }

            // Whether Confirm is enabled comes entirely from state.isEnableConfirmButton. Back
            // uses the same callback as the screen's top back action.
            BottomActionsHorizontalLayout(
                positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_confirm),
                isPositiveButtonEnabled = state.isEnableConfirmButton,
                negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton
            )
        }

    }
}


@Composable
private fun TextInputWithDropDownIconComponent(
    listOfEmirate: List<EmirateStateResponse>,
    disableEmirateSelection: Boolean,
    getSelectedValue: () -> EmirateStateResponse?,
    setSelectedValue: (EmirateStateResponse) -> Unit
) {
    // The list items are labelled with nameLocalized, while the review summary is passed
    // name?.localizedName. A null label shows as an empty string.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        label = stringResource(com.cysaria.common.R.string.label_select_emirate_to_transfer_profile_to),
        bottomSheetTitle = getSelectEmirateTitle(),
        list = listOfEmirate,
        itemLabel = { it.nameLocalized.orEmpty() },
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue,
        enabled = !disableEmirateSelection
    )
}

@Composable
private fun getSelectEmirateTitle(): String {
    // The same string serves as both the step title and the dropdown's bottom sheet title.
    return stringResource(com.cysaria.common.R.string.title_select_emirate)
}

@Composable
private fun AttachedDocumentsComponent(
    documentMatrix: List<DocumentMatrix>?,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        documentMatrix?.let { list ->
            val attachmentsExtra = remember(list) {
                AttachmentsExtra(
                    dynamicAttachmentExtraList = list.map { matrix -> matrix.toDynamicAttachmentExtra() },
                    pickerSheetActions = listOf(PickerSheetAction.Camera, PickerSheetAction.Gallery, PickerSheetAction.Document)
                )
            }

            // Each change to the attached files is reported as a full list through
            // onAttachmentsListUpdated. The ViewModel uses it to decide isUserAttachedAllDocuments
            // and later to find the file to upload.
            AttachmentGridSection(
                extra = attachmentsExtra,
                onCallBackList = onAttachmentsListUpdated
            )

            // The allowed extensions and maximum size shown are taken from the first matrix entry
            // only. An empty matrix list shows no limits text.
            list.firstOrNull()?.run {
                DocumentAllowedExtensionsAndMaxSizeInfoComponent(allowedExtensions, maxSizeInMB)
            }
        }
    }
}

@Composable
private fun ScreenTest_Preview() {
    TransferringLearningFileSelectEmirateScreenContent(
        state = TransferringLearningFileSelectEmirateUiState(
            otherEmiratesList = getOtherEmirateResponseListTestData(),
            disableEmirateSelection = false,
            documentMatrixResponse = getResponseDocumentMatrixTestData(),
        ),
        onAttachmentsListUpdated = {},
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
    )
}
