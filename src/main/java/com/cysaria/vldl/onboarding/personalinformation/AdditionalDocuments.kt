/*
 * Renders a titled column of optional document pickers, one per profile category, each fed by a
 * slice of PersonalInformationState and wired to its own ScreenCallbacks lambdas. The sponsor
 * block depends on the separate sponsorOptionalDocument list. The other six look for a matching
 * profileCategory code in optionalDocument. Each visible block passes AdditionalDocument the
 * selected document's description and attachment extras, a callback that opens the option sheet, a
 * callback for attachment list updates, and a custom grid order keyed by the category's
 * enumJsonName. The blocks are independent, so any combination can show at once, stacked in the
 * fixed order written here.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.onboarding.toAttachmentsExtra
import com.cysaria.vldl.onboarding.common.CategoryCode

// Additional documents section of the personal information screen, which shows the sponsor, POD, UAE
// passport holder, diplomat, working, studying and living-in-Dubai document blocks.
@Composable
internal fun AdditionalDocuments(
    uiState: PersonalInformationState,
    screenCallbacks: ScreenCallbacks
) {
    // The 20dp top padding sets the section apart from the content above it.
    Column(modifier = Modifier.padding(top = 20.dp)) {
        // The heading renders unconditionally, so it stays on screen even when none of the blocks
        // below qualifies.
        Text(
            text = stringResource(R.string.additional_documents_title),
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp),
            textAlign = TextAlign.Center,
            color = RtaOneTheme.colors.pureBlackColor
        )
        // The block animates in or out whenever the sponsor list switches between null or empty
        // and non-empty.
        AnimatedVisibility(visible = !uiState.sponsorOptionalDocument.isNullOrEmpty()) {
            // AnimatedVisibility keeps composing its content while the exit animation runs, and by
            // then the list may already be empty. This repeated check skips the body in that case,
            // so first() below never runs on an empty list, which would throw
            // NoSuchElementException.
            if (!uiState.sponsorOptionalDocument.isNullOrEmpty()) {
                // Until a sponsor document is chosen, selectedOption falls back to an empty string
                // and documentExtra to null. The label comes from the first sponsor entry's
                // category description, or is empty when that category or description is null. The
                // attachment-update callback and grid order used here are the
                // LIVING_IN_DXB_WITH_SPONSOR ones.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.onClickSponsorOptionalDocument,
                    selectedOption = uiState.sponsorSelectedOptionDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.sponsorSelectedOptionDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onLivingInDubaiWithSponsorOptionAttachmentListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.LIVING_IN_DXB_WITH_SPONSOR.enumJsonName
                    ),
                    selectedOptionLabel = uiState.sponsorOptionalDocument.first().profileCategory?.description.orEmpty()
                )
            }
        }
        //POD
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.POD.enumJsonName }) {
            // This is the same guard as in the sponsor block. The predicate is repeated so that
            // first with the POD code cannot run against a list that lost its POD entry while the
            // block animates out.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.POD.enumJsonName }) {
                // Only the first optionalDocument entry carrying the POD code supplies the label;
                // any later POD entries are ignored. Placement follows this Column, not list
                // order. For example, entries [WORKING_IN_DXB, POD] show the POD block above the
                // working block.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openPodOptionalDocumentSheet,
                    selectedOption = uiState.selectedPodOptionalDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedPodOptionalDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onPodOptionalAttachmentsListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.POD.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.POD.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }
        // The block is visible as soon as any optionalDocument entry has the UAE_PASSPORT_HOLDER
        // code.
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName }) {
            // This guard protects the first call below during the exit animation, just as in the
            // POD block.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName }) {
                // The selection state, sheet opener and attachment callback all use the UAE holder
                // fields, so a choice here does not affect the other blocks.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openUaeHolderOptionalDocumentSheet,
                    selectedOption = uiState.selectedUaeHolderOptionalDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedUaeHolderOptionalDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onUaeHolderOptionalAttachmentsListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.UAE_PASSPORT_HOLDER.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }

        // The diplomat block appears on the same any-match rule as the blocks above.
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.DIPLOMAT.enumJsonName }) {
            // This repeated check keeps first from throwing once the diplomat entry has gone but
            // the block is still animating out.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.DIPLOMAT.enumJsonName }) {
                // An empty selectedOption and a null documentExtra show that no diplomat document
                // has been picked yet.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openDiplomatOptionalDocumentSheet,
                    selectedOption = uiState.selectedDiplomatOptionalDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedDiplomatOptionalDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onDiplomatOptionalAttachmentsListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.DIPLOMAT.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.DIPLOMAT.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }

        // The working block is driven by the WORKING_IN_DXB category code.
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.WORKING_IN_DXB.enumJsonName }) {
            // This guard serves the same purpose as above: it protects the first lookup for
            // WORKING_IN_DXB during exit.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.WORKING_IN_DXB.enumJsonName }) {
                // The sheet opener and attachment-list callback for this block are the
                // working-in-Dubai pair from ScreenCallbacks.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openWorkingInDubaiDocumentSheet,
                    selectedOption = uiState.selectedWorkingInDubaiOptionDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedWorkingInDubaiOptionDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onWorkingInDubaiOptionalAttachmentsListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.WORKING_IN_DXB.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.WORKING_IN_DXB.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }

        // The studying block is shown for the STUDYING_IN_DXB code.
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.STUDYING_IN_DXB.enumJsonName }) {
            // This repeated predicate keeps the first call below safe from an empty match while
            // the block animates away.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.STUDYING_IN_DXB.enumJsonName }) {
                // Selection state comes from selectedStudyingInDubaiOptionDocument, and the label
                // comes from the first STUDYING_IN_DXB entry.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openStudyingInDubaiDocumentSheet,
                    selectedOption = uiState.selectedStudyingInDubaiOptionDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedStudyingInDubaiOptionDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onStudyingInDubaiOptionalAttachmentsListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.STUDYING_IN_DXB.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.STUDYING_IN_DXB.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }
        // The last block in the column matches the LIVING_IN_DXB code, which is a different code
        // from the sponsor variant used by the first block.
        AnimatedVisibility(visible = uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.LIVING_IN_DXB.enumJsonName }) {
            // This guard lets the first lookup below run only while a LIVING_IN_DXB entry exists.
            if (uiState.optionalDocument.any { it.profileCategory?.code == CategoryCode.LIVING_IN_DXB.enumJsonName }) {
                // The attachment-update callback passed here is
                // onLivingInDubaiOptionAttachmentListUpdated, not the with-sponsor callback used
                // by the first block.
                AdditionalDocument(
                    onAdditionalDocumentLoaded = screenCallbacks.openLivingInDubaiDocumentSheet,
                    selectedOption = uiState.selectedLivingInDubaiOptionDocument?.documentType?.description
                        ?: "",
                    documentExtra = uiState.selectedLivingInDubaiOptionDocument?.toAttachmentsExtra(),
                    onDocumentSelected = screenCallbacks.onLivingInDubaiOptionAttachmentListUpdated,
                    documentGridConfig = AttachmentGridSectionOrder.Custom(
                        CategoryCode.LIVING_IN_DXB.enumJsonName
                    ),
                    selectedOptionLabel = uiState.optionalDocument.first { it.profileCategory?.code == CategoryCode.LIVING_IN_DXB.enumJsonName }.profileCategory?.description.orEmpty()
                )
            }
        }
    }
}
