/*
 * Renders the body of one rejected-document card: an attachment grid built from the response, then
 * an info box holding the rejection reason. The response is turned into a single-entry
 * AttachmentsExtra. Updates from the grid go back to the caller through an AttachmentsListUpdater
 * tagged with the document's id. isActiveCustom changes only the info box background colour.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.common.dao.vldl.onboarding.toDynamicAttachmentExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_FDE7E9

internal class RejectionDocumentCardContent(
    private val item: RejectedDocumentResponse,
    private val onAttachmentsListUpdated: (String, List<AttachmentInfo>) -> Unit,
    private val isActiveCustom: Boolean,
) : @Composable () -> Unit {
    @SuppressLint("ComposableNaming")
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rebuilt only when item changes. Otherwise the same AttachmentsExtra instance,
            // holding exactly one entry derived from this response, is reused across
            // recompositions.
            val attachmentsList = remember(item) {
                AttachmentsExtra(
                    listOf(
                        item.toDynamicAttachmentExtra(),
                    ),
                )
            }
            val documentId = item.documentId
            // Keyed on both the callback and the document id, so the grid keeps receiving the same
            // listener instance until either of them changes. Every list the grid reports is
            // forwarded to the caller as (documentId, list).
            val attachmentsListUpdater = remember(onAttachmentsListUpdated, documentId) {
                AttachmentsListUpdater(
                    onAttachmentsListUpdated = onAttachmentsListUpdated,
                    attachmentId = documentId,
                )
            }
            AttachmentGridSection(
                extra = attachmentsList,
                onCallBackList = attachmentsListUpdater,
            )
            // The background is color_E8E8F4 when isActiveCustom is true and color_FDE7E9
            // otherwise, with a transparent border. The content block builds a RejectionReasonText
            // for this item and invokes it with the block's own receiver scope.
            GenericInfoBoxComponent(
                modifier = Modifier.padding(vertical = 16.dp),
                alertText = stringResource(com.cysaria.vldl.R.string.vr_rejection_reason_title),
                alertTextStyle = RtaOneTheme.typography.caption2Bold,
                backgroundColor = if (isActiveCustom) color_E8E8F4 else color_FDE7E9,
                borderColor = Color.Transparent,
                otherContent = { RejectionReasonText(item)(this) },
            )
        }
    }
}
