/*
 * Shows a grey 12 sp instruction line above an attachment grid and passes the grid's attachment
 * list back to the caller. The limits built in the composable body go to AttachmentGridSection as
 * its extra. The caller's only link to the picked documents is onDocumentsChanged; it defaults to
 * a no-op, so callers that omit it get no list back.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.dashboard.R

/**
 * Document upload section: an instruction text followed by an attachment grid.
 */
@Composable
fun UploadDocumentSection(
    onDocumentsChanged: (List<AttachmentInfo>) -> Unit = {},
) {

    // Rebuilt on every recomposition, since stringResource must be read inside a composable. One
    // document of at most 2 MB; the allowed extensions are told as a guidance note.
    val attachmentsExtra = AttachmentsExtra(
        dynamicAttachmentExtraList = listOf(
            DynamicAttachmentExtra(
                id = "document_id",
                maxFileSize = 2,
                attachmentUnit = AttachmentSizeUnit.MB
            )
        ),
        guidanceNotesList = listOf(stringResource(id = R.string.spr_only_files_with_extension_for_community_request)),
    )
    // Column stacks its children in declaration order, so the instruction text always sits
    // directly above the grid.
    Column {
        // The 20 dp top padding separates this section from whatever precedes it, and the 10 dp
        // bottom padding is the gap before the grid.
        Text(
            text = stringResource(id = R.string.spr_add_documents_of_the_reporting_issue_only_1),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 12.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, bottom = 10.dp, top = 20.dp)
        )
        // onDocumentsChanged is handed through unchanged, so every list the grid reports reaches
        // the caller as is.
        AttachmentGridSection(
            extra = attachmentsExtra,
            onCallBackList = onDocumentsChanged
        )
    }
}
