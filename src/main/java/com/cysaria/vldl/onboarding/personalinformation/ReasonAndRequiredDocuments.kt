/*
 * Renders two parts of a personal information form from state passed in by the caller. The reason
 * composable reads the selected reason and the error flag from PersonalInformationState and
 * forwards dropdown clicks to ScreenCallbacks. It holds no state of its own, so a change shows
 * only after the caller supplies a new uiState. The documents composable draws a header and a
 * subtitle, then hands the attachment data and the status-change callback to DocumentContent.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.RtaOneTheme

// This file holds part of the personal information screen: the dropdown that asks for the reason
// for applying, and the section that lists the required documents.
@Composable
internal fun ReasonForApplyComponent(
    uiState: PersonalInformationState,
    callbacks: ScreenCallbacks) {

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The placeholder is always passed as the dropdown label, whether or not a reason is
        // selected.
        val reasonDropDownPlaceholder = stringResource(id = com.cysaria.vldl.R.string.reason_applying_label)
        // The label is a string resource id resolved here; with no selected reason, or a reason
        // whose label is null, the value falls back to an empty string.
        val selectedResonText = uiState.selectedReason?.label?.let { stringResource(it) } ?: ""
        val emirateDropDownTextStyle = RtaOneTheme.typography.bodyRegular.copy(color = Color_53565A,
            fontSize = 14.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false))

        // Clicking only forwards to onClickReasonApply, and whether the error is shown comes from
        // uiState.showOptionDocumentError.
        CustomDropDown(
            label = reasonDropDownPlaceholder,
            dropDownValue = selectedResonText,
            valueStyle = emirateDropDownTextStyle,
            onClick = {
                callbacks.onClickReasonApply()
            },
            isError = uiState.showOptionDocumentError,
            errorText = stringResource(R.string.common_select_emirate_error_text)
        )

        // The info box animates in once a reason is selected and out again when selectedReason
        // goes back to null.
        AnimatedVisibility(visible = uiState.selectedReason != null) {
                // A selected reason with a null infoText still shows the box, with empty alert
                // text.
                GenericInfoBoxComponent(
                    modifier = Modifier.padding(top = 16.dp),
                    iconType = AlertSnackbarType.INFO.icon,
                    alertText = uiState.selectedReason?.infoText?.let { stringResource(id = it) } ?: "")
          }
    }
}

@Composable
internal fun RequiredDocumentContent(extra: AttachmentsExtra?,
                                    changeDocStatus: (List<AttachmentInfo>) -> Unit
) {
    // With a null extra nothing is composed, so the whole required documents section is left out.
    extra?.let { extra ->
        Column(modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // A trailing " * " is appended to the resource text to mark the section as required.
            Text(
                text = "${stringResource(R.string.required_documents)} * ",
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyBold.copy(fontSize = 14.sp)
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(com.cysaria.vldl.R.string.documents_required_subtitle),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )

            Spacer(Modifier.height(16.dp))

            // changeDocStatus is passed through unchanged, so document status updates from
            // DocumentContent reach the caller, and FIRST chooses the grid section order.
            DocumentContent(extra, changeDocStatus, AttachmentGridSectionOrder.FIRST)
        }
    }

}
