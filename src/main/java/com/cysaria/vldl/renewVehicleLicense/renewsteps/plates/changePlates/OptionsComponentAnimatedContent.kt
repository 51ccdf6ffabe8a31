/*
 * Renders a padded column with an attachment picker and, below it, an info box. The picker takes
 * one document type in any supported format, up to 20 MB per file and at most two files. Each
 * change to the picked list goes to the callback given at construction. The content is an
 * extension on AnimatedVisibilityScope, so it can only be called from inside an
 * animated-visibility block.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.vldl.R
import com.cysaria.vldl.transferringDrivingProfile.common.Space

/**
 * The callback goes straight to the grid section, so the caller owns the attachment list and any
 * check on it.
 */
internal class OptionsComponentAnimatedContent(private val onCallBackList: (List<AttachmentInfo>) -> Unit) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Passing all values of SupportedDocFormat accepts every format that enum defines, so
            // adding a constant there widens this picker too.
            AttachmentGridSection(
                attachmentExtra = AttachmentsExtra(
                    attachments = listOf(
                        // doc type, accepted formats, title, max size and its unit
                        DynamicAttachmentExtra(
                            "Police_Report",
                            SupportedDocFormat.values().toList(),
                            stringResource(id = R.string.renew_vl_noc_doc_title),
                            20,
                            AttachmentSizeUnit.MB
                        )
                    ),
                    maxAttachments = 2
                ),
                onCallBackList = onCallBackList
            )

            Space()
            GenericInfoBoxComponent(message = stringResource(id = R.string.renew_vl_uplaod_noc_other_emirate_info))

        }
    }

}
