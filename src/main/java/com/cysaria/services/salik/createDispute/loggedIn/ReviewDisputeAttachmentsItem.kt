/*
 * Renders the attachments block of the dispute review list as a Compose item: a padded box holding
 * an AttachmentGridSection, then a fixed gap. The slot setup, guidance notes and picker choices
 * are rebuilt inline on each composition. Whatever attachment list the grid reports back goes
 * straight to the view model's onChangeAttachments, so this class keeps no attachment state of its
 * own.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.services.R

class ReviewDisputeAttachmentsItem(private val viewModel: ReviewDisputeDetailsVM) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 12.dp, end = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The range 0..4 is inclusive, so the grid gets five slots with ids "0" to "4". Each
            // slot accepts only TIFF or PDF, starts with an empty name and is capped at 300 in the
            // KB unit. The third guidance note fills its format placeholder with "1".
            AttachmentGridSection(
                extra = AttachmentsExtra(
                    dynamicAttachmentExtraList = (0..4).map { index ->
                        DynamicAttachmentExtra(
                            id = index.toString(),
                            supportedFormats = listOf(SupportedDocFormat.TIFF, SupportedDocFormat.PDF),
                            initialAttachmentName = "",
                            maxFileSize = 300,
                            attachmentUnit = AttachmentSizeUnit.KB
                        )
                    },
                    guidanceNotesList = listOf(
                        stringResource(id = R.string.sta_file_formates),
                        stringResource(id = R.string.sta_file_size_should),
                        String.format(stringResource(R.string.sta_file_size_uploaded), "1")
                    ),
                    pickerSheetActions = listOf(PickerSheetAction.Gallery, PickerSheetAction.Document)
                ),
                onCallBackList = viewModel::onChangeAttachments
            )
        }

        // Emitted after the Box rather than inside it, so it adds a 20 dp gap below the grid
        // section.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
