/*
 * Composables for the required-documents area of the personal information onboarding screen. One
 * renders an error box whose retry button hands the state's category codes back to the caller. The
 * other places the attachment grid full-width and passes its attachment list changes straight
 * through. They share no state; the caller chooses which one to show.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.document.AttachmentGridSection
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.R
import com.cysaria.vldl.onboarding.common.CategoryCode

// Error content shown when the required documents fail to load, with a retry action.
@Suppress("LongMethod")
@Composable
internal fun RequiredDocumentErrorContent(
    state: PersonalInformationState,
    onRetryClicked: (categoryTypeCodes: List<CategoryCode>) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The " * " appended to the title marks the section as required.
        Text(
            text = stringResource(id = com.cysaria.common.R.string.required_documents) + " * ",
            color = RtaOneTheme.colors.pureBlackColor,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp),
        )

        // Together with the info box's 16dp top padding, this gives a 28dp gap between the title
        // and the box (12 + 16).
        Spacer(modifier = Modifier.height(12.dp))
        // The box takes its icon and colors from the ERROR snackbar type, so it looks the same as
        // other error alerts. The retry button is always enabled, so each tap calls onRetryClicked
        // again. The category codes are read from state when the button is tapped, so the retry
        // uses whatever list the state holds at that moment.
        GenericInfoBoxComponent(
            modifier = Modifier.padding(top = 16.dp),
            iconType = AlertSnackbarType.ERROR.icon,
            borderColor = AlertSnackbarType.ERROR.borderColor,
            backgroundColor = AlertSnackbarType.ERROR.backgroundColor,
            alertText = stringResource(R.string.onboarding_failure_retreiving_document),
            otherContent = {
                RtaOneTextButton(
                    data = MediumOutlineButton(
                        onClick = {
                            onRetryClicked(state.categoryCodes)
                        },
                        enabled = true,
                        text = stringResource(com.cysaria.common.R.string.common_retry),
                    ),
                )
            },
        )
    }
}

// Document section listing the attachments.
@Composable
internal fun DocumentContent(
    categories: AttachmentsExtra,
    onAttachmentsChanged: (List<AttachmentInfo>) -> Unit,
    order: AttachmentGridSectionOrder,
) {
    // The box fills the available width and pins the grid to the top-start corner.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each list the grid reports through onCallBackList goes unchanged to
        // onAttachmentsChanged.
        AttachmentGridSection(
            extra = categories,
            onCallBackList = onAttachmentsChanged,
        )
    }
}
