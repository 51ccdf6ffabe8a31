/*
 * Two stateless Compose pieces for the personal-information step: a warning card that shows a
 * failure message with a sponsor-document checkbox, and a document section that pairs a drop-down
 * with an attachment grid. Neither holds state of its own. Each reads what it shows from its
 * parameters and reports clicks and checkbox or attachment changes through callbacks, so the
 * caller must feed updated values back in for the screen to change.
 */
package com.cysaria.vldl.onboarding.personalinformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.document.AttachmentGridSectionOrder
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.appDefaultColors
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.R

/**
 * Stacks two info boxes and a checkbox row in a shaded card; only textFailure has a default, so
 * callers may omit it.
 */
@Composable
internal fun ErrorEjariTitleDeedComponent(
    textFailure: String = "",
    uiState: PersonalInformationState,
    alertText: String,
    onSelectDocumentSponsor: (Boolean) -> Unit
) {
    // The white rounded background is applied as a modifier on top of the card's own elevation
    // shadow.
    Card(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(10.dp)),
        elevation = 2.dp
    )
    {
        Column(
            modifier = Modifier
                .background(color_F6F6F6),
        ) {
            // The message joins textFailure and the contract value with one space, e.g. "Invalid"
            // and "123" give "Invalid 123"; with the default empty textFailure it becomes " 123".
            GenericInfoBoxComponent(
                modifier = Modifier
                    .fillMaxWidth(),
                alertText = textFailure + " " + uiState.ejariContract,
                backgroundColor = Color.Transparent,
                borderColor = Color.Transparent,
                iconType = AlertSnackbarType.WARNING.icon
            )

            // This box uses the warning palette but a transparent-free border, while the first box
            // above is drawn without background or border.
            GenericInfoBoxComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                alertText = alertText,
                backgroundColor = AlertSnackbarType.WARNING.backgroundColor,
                borderColor = AlertSnackbarType.WARNING.borderColor,
                iconType = 0
            )

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,

                ) {
                // The checkbox is controlled. It shows only uiState.isSponsorDocumentChecked, and
                // the callback gets the requested new value, so it stays unchanged until the
                // caller updates the state.
                Checkbox(
                    checked = uiState.isSponsorDocumentChecked,
                    onCheckedChange = onSelectDocumentSponsor,
                    modifier = Modifier
                        .padding(end = 8.dp),
                    colors = CheckboxDefaults.appDefaultColors()
                )
                Text(
                    text = stringResource(R.string.document_not_name_checkbox_label),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }
        }
    }
}

/**
 * Shows a drop-down for choosing an additional document and, once attachment categories exist, the
 * grid for attaching files.
 */
@Composable
internal fun AdditionalDocument(
    onAdditionalDocumentLoaded: () -> Unit,
    selectedOption: String,
    documentExtra: AttachmentsExtra?,
    onDocumentSelected: (List<AttachmentInfo>) -> Unit,
    documentGridConfig: AttachmentGridSectionOrder,
    selectedOptionLabel: String
) {
    Column {
        // The label resource is used as a format pattern that selectedOptionLabel fills. The shown
        // value always comes from selectedOption, and a click only calls
        // onAdditionalDocumentLoaded.
        CustomDropDown(
            label = stringResource(R.string.additional_documents_label).format(selectedOptionLabel),
            dropDownValue = selectedOption,
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            onClick = onAdditionalDocumentLoaded,
        )
        // When documentExtra is null, only the drop-down is drawn, with neither spacer nor grid.
        // Attachment changes go straight to onDocumentSelected in the order given by
        // documentGridConfig.
        documentExtra?.let {
            Spacer(Modifier.height(16.dp))
            DocumentContent(
                categories = it,
                onAttachmentsChanged = onDocumentSelected,
                order = documentGridConfig
            )
        }
    }
}
