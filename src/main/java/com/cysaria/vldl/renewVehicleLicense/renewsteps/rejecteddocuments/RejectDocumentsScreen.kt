/*
 * Shows the step where a user re-uploads documents that were rejected during vehicle license
 * renewal. RejectDocumentsScreen gets a Hilt view model, seeds it with the incoming
 * RenewVehicleExtra, and wraps the content in the shared renewal scaffold, which shows loading and
 * an error sheet driven by the state's commonUiState. Each rejected document is drawn as a card
 * with its name, its rejection reason and an attachment grid. Attachment changes go back to the
 * view model tagged with the document's reference number. The resubmit button passes the same
 * extra and the NavController to the view model, which decides what happens next.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.toDynamicAttachmentExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates.Spacer

@Composable
fun RejectDocumentsScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onBackClicked: () -> Unit
) {
    // The view model lives outside the composition, so the state collected on the next line
    // survives recomposition, and every callback below targets this one instance.
    val viewModel: RejectDocumentVM = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // The view model is seeded from the passed extra before any attachment callback can reach it,
    // so later updates apply to documents it already knows.
    LaunchedEffectOneTime {
        viewModel.initState(renewVehicleExtra)
    }

    RenewVehicleRegistrationCommonScreen(
        title = stringResource(id = R.string.renew_vl_noc_required_doc_screen_title),
        onBackClick = onBackClicked,
        showErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        onDismissErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        isProgressVisible = uiState.commonUiState.isLoading,
        backgroundColor = color_F6F6F6,
    ) {
        // The trailing lambda is the resubmit click. It re-sends the original extra together with
        // the NavController, so navigation after resubmission is left to the view model.
        UploadDocumentContent(
            renewVehicleExtra,
            uiState,
            onAttachmentsListUpdated = viewModel::onAttachedDocuments
        ) {
            viewModel.resubmitDocuments(renewVehicleExtra, navController)
        }
    }
}

@Composable
private fun UploadDocumentContent(
    extra: RenewVehicleExtra,
    uiState: RejectDocumentState,
    onAttachmentsListUpdated: (String, List<AttachmentInfo>) -> Unit,
    reSubmitDocumentClicked: () -> Unit
) {
    Column {
        // The two weighted columns split the height 0.75 to 0.25. The document list takes three
        // quarters and the button area keeps a fixed share, so a long list cannot push the button
        // off screen.
        Column(
            Modifier
                .padding(vertical = 16.dp).weight(.75f)) {
            GenericInfoBoxComponent(
                modifier = Modifier.padding(horizontal = 16.dp),
                type = AlertSnackbarType.WARNING,
                mainTitle = String.format(stringResource(id = R.string.renew_vl_noc_required_doc_info_message),
                    "")
                )

                RejectionDocumentList(
                extra = extra,
                onAttachmentsListUpdated = onAttachmentsListUpdated
                )
                }

        Column(Modifier
            .weight(.25f)) {
            RtaOneTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 0.dp, 16.dp, 8.dp)
            ) {
                // Enablement is decided by the state's isSubmitBtnEnabled, which is recomputed
                // each time the attachments reported through onAttachedDocuments change uiState.
                PrimaryButton(
                    onClick = reSubmitDocumentClicked,
                    enabled = uiState.isSubmitBtnEnabled(),
                    text = stringResource(R.string.document_rejection_re_upload_btn)
                )
            }
        }
    }
}

@Composable
private fun RejectionDocumentList(extra:RenewVehicleExtra, onAttachmentsListUpdated: (String, List<AttachmentInfo>) -> Unit) {
    // When rejectedDocument is null, no list is composed and the upper area shows only the warning
    // box.
    extra.rejectedDocument?.let {
    LazyColumn() {
        // The item key uses the reference number with !!, so a document whose documentInfo or
        // referenceNo is null throws here. LazyColumn also rejects duplicate keys, so each
        // reference number must be unique within the list.
        items(it, key = { document ->
            document.documentInfo?.referenceNo!!
        }, ){ document ->
            with(document) {
            Column(
            Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .wrapContentHeight()) {
            Card(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(6.dp),
                backgroundColor = pure_white_color,
                contentColor = RtaOneTheme.colors.pureWhiteColor,
                border = BorderStroke(0.5.dp, color_white)
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            all = 16.dp
                        )
                        .fillMaxSize()
                ) {
                    // Keyed on the document, so the wrapper is built again only when this item's
                    // document changes. The grid therefore receives the same AttachmentsExtra
                    // across recompositions.
                    val attachmentsExtra = remember(document){
                        AttachmentsExtra(
                            attachments =
                                listOf(
                                    document.toDynamicAttachmentExtra()
                                )
                        )
                    }

                    // A missing documentInfo or documentName renders a blank title instead of
                    // failing.
                    Text(
                        text = document.documentInfo?.documentName?:"",
                        modifier = Modifier.fillMaxWidth(),
                        color = color_53565A,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                        style = RtaOneTheme.typography.body1SemiBold
                    )

                    Spacer()

                    GenericInfoBoxComponent(
                        modifier = Modifier.padding(vertical = 16.dp),
                        type = AlertSnackbarType.ERROR,
                        mainTitle = stringResource(id = R.string.vr_rejection_reason_title),
                        mainTitleStyle = RtaOneTheme.typography.caption2Bold,
                        contentComposable = {
                            androidx.compose.material3.Text(
                                text = rejectionReason ?: "",
                                color = Color.Black,
                                style = RtaOneTheme.typography.caption2Regular
                            )
                        },
                    )

                // The reference number serves both as the grid's request id and as the tag added
                // to each attachment update. The grid's callback carries only a list, so this
                // wrapper adds the id that the screen-level callback needs.
                DocumentListSection(
                    documentID = document.documentInfo?.referenceNo.toString(),
                    extra = attachmentsExtra,
                    onAttachmentsListUpdated = {
                        onAttachmentsListUpdated(document.documentInfo?.referenceNo.toString(), it)
                    }
                )
                }
            }
        }
    }
            }
        }
    }
}

/**
 * Places the attachment grid at the top start of a padded, full-size box. It uses a custom section
 * order whose requestId is the given document id, and forwards the grid's updated attachment list
 * unchanged.
 */
@Composable
fun DocumentListSection(
    documentID: String,
    extra: AttachmentsExtra,
    onAttachmentsListUpdated: (List<AttachmentInfo>) -> Unit
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp),
    contentAlignment = Alignment.TopStart){
        AttachmentGridSection(
            attachmentsExtra =
            extra,
            attachmentGridSectionOrder = AttachmentGridSectionOrder.Custom(
                requestId = documentID
            ),
            onAttachmentsListUpdated = onAttachmentsListUpdated
        )

    }
}

/**
 * Renders the content with a default extra and a default state. Both callbacks are no-ops, so the
 * preview cannot trigger uploads or resubmission.
 */
@Preview
@Composable
private fun UploadDocumentContent_Preview() {
    with(RenewVehicleExtra()){
        UploadDocumentContent(
            this,
            RejectDocumentState(),
            { _, _ -> run {  } },
            ){

        }
    }

}
