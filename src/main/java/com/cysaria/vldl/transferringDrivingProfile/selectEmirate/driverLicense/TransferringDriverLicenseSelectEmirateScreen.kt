/*
 * Drives the step where the user picks an emirate to transfer a driver licence to and attaches the
 * documents it requires. The public screen gets a Hilt view model, asks it once for the emirate
 * lookup, collects its UI state and turns two flags in that state into moves to the payment
 * summary or pending-document-approval screens. The stateless content composables draw the shared
 * step scaffold, the emirate dropdown, an attachment grid built from the document matrix, and the
 * Confirm/Back bar. Confirm is a single action whose effect depends on which stage the state shows
 * as still pending, so repeated presses walk the journey forward.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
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
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentSummaryScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.pendingStatus.TransferringDriverProfilePendingStatusHelper

@Composable
fun TransferringDriverLicenseSelectEmirateScreen(
    navController: NavController,
    extra: TransferringDriverLicenseSelectEmirateScreenExtra,
    onClickBackButton: () -> Unit
) {
    val context = LocalContext.current
    // rememberUpdatedState keeps the newest lambda, so every invoke uses the navController and
    // extra of the latest composition rather than those captured the first time.
    val navigateToPaymentSummaryState =
        rememberUpdatedState {
            TransferringDrivingProfilePaymentSummaryScreenRoute.navigateTo(
                navController,
                TransferringDrivingProfilePaymentSummaryScreenExtra(
                    guestLicensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    scenarioEnum = TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES,
                    shippingDetails = null
                )
            )
        }
    // Calls NavControllerUtils.popBackStackOfParent before opening the pending-approval status
    // screen with payment support on, so the status screen is reached after that pop rather than
    // on top of this step's current stack.
    val navigateToPendingDocumentApprovalState = rememberUpdatedState {

        NavControllerUtils.popBackStackOfParent(navController)
        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
            context = context,
            navController = navController,
            appReferenceNo = extra.appReferenceNo,
            supportPayment = true
        )
    }


    // hiltViewModel scopes the model to the current navigation back stack entry, so the state
    // survives recomposition and configuration change while this destination stays on the stack.
    val model: TransferringDriverLicenseSelectEmirateViewModel = hiltViewModel()

    // The lookup is started from an effect rather than from the composable body, which would call
    // it again on every recomposition. ContentScreen draws nothing until the lookup's list
    // arrives.
    LaunchedEffectOneTime {
        model.getOtherEmiratesLookup(extra.guestLicensingAuth)
    }

    // Reading state.value below subscribes this composable, so any new UI state from the model
    // recomposes the screen and re-checks both navigation flags.
    val state = model.uiState.collectAsState()
    // Navigation fires whenever the flag turns true; it is consumed here, or coming back to this
    // screen would navigate again.
    state.value.navigateToPaymentSummaryScreen.value.ProceedIfTrue {
        state.value.navigateToPaymentSummaryScreen.value = false
        navigateToPaymentSummaryState.value.invoke()
    }
    // Once the view model raises this flag, the step hands over to the pending-approval status
    // screen through the lambda above.
    state.value.navigateToPendingDocumentApprovalScreen.value.ProceedIfTrue {
        navigateToPendingDocumentApprovalState.value.invoke()
    }
    TransferringDriverLicenseSelectEmirateScreenContent(
        state = state.value,
        onAttachmentsListUpdated = model::onAttachmentsListUpdated,
        onClickBackButton = onClickBackButton,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickNextButton = {

            // Each press moves the journey on to the first step that is still pending
            when {
                // The branches are tested in order and only the first match runs. Example: with
                // the emirate already confirmed, a phase other than PAYMENT_SUMMARY and an empty
                // matrix list, a press fetches the matrix. If no branch matches, for instance when
                // documents are still missing, the press does nothing.
                state.value.isEmirateSelectionNotConfirmed -> model.callSubmitJourney(
                    licensingAuth = extra.guestLicensingAuth, extra.appReferenceNo
                )

                // The journey response already points at payment, so the document steps are
                // skipped and the user goes straight to the summary.
                state.value.partialActivePhase == TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase.PAYMENT_SUMMARY -> navigateToPaymentSummaryState.value.invoke()
                // Fetching the matrix fills documentMatrixResponse, which makes
                // AttachedDocumentsComponent show the attachment grid on the next recomposition.
                state.value.isDocumentMatrixListEmpty -> model.getDocumentMatrixData(extra.guestLicensingAuth)
                // Only the first attachment is encoded and sent as the transfer document. If
                // attachmentList is null or empty, firstOrNull passes a null item to the encoder.
                state.value.isUserAttachedAllDocuments -> model.uploadAttachedDocuments(
                    licensingAuth = extra.guestLicensingAuth,
                    appReferenceNo = extra.appReferenceNo,
                    transferDocumentBase64 = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                        context = context,
                        item = state.value.attachmentList?.firstOrNull()
                    )
                )
            }


        },
    )
}

/**
 * Stateless wrapper: the shared step scaffold gets the common UI state and the reset callback for
 * its error bottom sheet, and the step's own body goes in its content slot.
 */
@Composable
private fun TransferringDriverLicenseSelectEmirateScreenContent(
    state: TransferringDriverLicenseSelectEmirateUiState,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    TransferringDrivingProfileCommonScreen(
        stepTitle = getSelectEmirateTitle(),
        onClickBackButton = onClickBackButton,
        commonUiState = state.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    ) {
        ContentScreen(
            state = state,
            onAttachmentsListUpdated = onAttachmentsListUpdated,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onClickNextButton
        )
    }
}

@Composable
private fun ContentScreen(
    state: TransferringDriverLicenseSelectEmirateUiState,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit
) {
    // Returns before drawing anything, including the action buttons, while the emirate lookup has
    // not produced a list.
    val otherEmiratesList = state.otherEmiratesList ?: return
    Column {
        // weight(1f) gives the scrolling area all height left over by the bottom bar, so the
        // buttons stay pinned below the scrolled content.
        Column(modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start) {
            GenericInfoBoxComponent(
                alertText = stringResource(R.string.label_need_non_for_residency_not_same_selected_emirate),
                modifier = Modifier.fillMaxWidth()
            )
            // The dropdown reads and writes state.selectedEmirate directly, so the chosen emirate
            // reaches the view model's state without a separate callback.
            TextInputWithDropDownIconComponent(stateList = otherEmiratesList,
                disableEmirateSelection = state.disableEmirateSelection,
                getSelectedValue = { state.selectedEmirate.value },
                setSelectedValue = { state.selectedEmirate.value = it })



            // Passes null until the document matrix has been fetched, which leaves the attachment
            // section empty.
            AttachedDocumentsComponent(
                documentMatrixList = state.documentMatrixResponse?.documentMatrix,
                onAttachmentsListUpdated = onAttachmentsListUpdated
            )


        }
        // The Confirm button is enabled only when state.isEnableConfirmButton is true, and every
        // press goes to the stage-dispatching onClickNextButton.
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = state.isEnableConfirmButton,
            onClickNextButton = onClickNextButton,
            onClickBackButton = onClickBackButton,
            positiveButtonTitle = stringResource(id = R.string.common_confirm),
            negativeButtonTitle = stringResource(id = R.string.common_back)
        )
    }
}


@Composable
private fun TextInputWithDropDownIconComponent(
    stateList: List<EmirateStateResponse>,
    disableEmirateSelection: Boolean,
    getSelectedValue: () -> EmirateStateResponse?,
    setSelectedValue: (EmirateStateResponse) -> Unit
) {
    // Editing is switched off when the state disables emirate selection. An emirate whose
    // nameLocalized is null is listed with an empty label.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        enabled = !disableEmirateSelection,
        hint = stringResource(R.string.label_select_emirate_to_transfer_profile_to),
        bottomSheetTitle = getSelectEmirateTitle(),
        list = stateList,
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue,
        itemLabel = { it.nameLocalized ?: "" }

    )
}

/**
 * Used both as the step header title and as the dropdown sheet title, so the two always match.
 */
@Composable
private fun getSelectEmirateTitle() = stringResource(R.string.title_select_emirate)

@Composable
private fun AttachedDocumentsComponent(
    documentMatrixList: List<DocumentMatrix>?,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start) {
        // Returning inside the Column leaves an empty column in the layout until the matrix
        // arrives.
        if (documentMatrixList == null) return
        // Keyed on the list instance, so AttachmentsExtra is rebuilt only when a new matrix list
        // arrives, and the grid keeps the same extra across other recompositions.
        val attachmentsExtra = remember(documentMatrixList) {
            AttachmentsExtra(
                dynamicAttachmentExtraList = documentMatrixList.map {
                    it.toDynamicAttachmentExtra()
                },
                pickerSheetActions = listOf(
                    PickerSheetAction.Camera,
                    PickerSheetAction.Gallery,
                    PickerSheetAction.Document,
                )
            )
        }
        AttachmentGridSection(
            extra = attachmentsExtra,
            onCallBackList = onAttachmentsListUpdated,
        )
        // The extension and size limits of the first matrix entry are the only ones shown. An
        // empty list shows no limits text.
        documentMatrixList.firstOrNull()?.let {
            DocumentAllowedExtensionsAndMaxSizeInfoComponent(
                allowedExtensions = it.allowedExtensions,
                maxSizeInMB = it.maxSizeInMB
            )
        }
    }

}


/**
 * Fills the content with emirate lookup test data and a document matrix, so both the dropdown and
 * the attachment grid render. Every callback is a no-op.
 */
@Composable
private fun ScreenTest_Preview() {
    val otherEmirateResponseList = getOtherEmirateResponseListTestData()
    val responseDocumentMatrix = getResponseDocumentMatrixTestData()
    TransferringDriverLicenseSelectEmirateScreenContent(

        state = TransferringDriverLicenseSelectEmirateUiState(
            otherEmiratesList = otherEmirateResponseList,
            disableEmirateSelection = false,
            documentMatrixResponse = responseDocumentMatrix
        ),

        onAttachmentsListUpdated = {},
        onResetIsShowErrorBottomSheet = {},
        onClickNextButton = {},
        onClickBackButton = {}
    )
}
