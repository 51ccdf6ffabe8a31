/*
 * Shows an error bottom sheet with a failure icon, a red centered title, a centered message and
 * either a primary button or a fixed spacer. The public composable passes the sheet settings to
 * CommonModalBottomSheet and hands the text and button settings to the private SheetContent, which
 * runs in the sheet's column scope. A preview renders SheetContent alone in a plain Column.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * The title defaults to a shared string resource read during composition, and the message defaults
 * to empty. The button stays hidden unless positiveButtonVisible is true, so by default
 * positiveButtonText and positiveButtonClick are unused.
 */
@Composable
fun CommonErrorWithPrimaryButtonSheet(
    onDismissRequest: () -> Unit,
    isSheetVisible: Boolean = false,
    cancelable: Boolean = true,
    titleAlert: CharSequence = stringResource(R.string.common_something_wrong),
    messageAlert: CharSequence = "",
    positiveButtonVisible: Boolean = false,
    positiveButtonEnabled: Boolean = true,
    positiveButtonText: String? = null,
    positiveButtonClick: () -> Unit = {},
) {
    // The drag handle is always requested here, while cancelable and onDismissRequest are passed
    // through unchanged.
    CommonModalBottomSheet(
        isDragVisible = true,
        cancelable = cancelable,
        onDismissRequest = onDismissRequest,
        isSheetVisible = isSheetVisible,
    ) {
        SheetContent(
            titleAlert = titleAlert,
            messageAlert = messageAlert,
            positiveButtonVisible = positiveButtonVisible,
            positiveButtonEnabled = positiveButtonEnabled,
            positiveButtonText = positiveButtonText,
            positiveButtonClick = positiveButtonClick,
        )
    }
}

@Composable
private fun ColumnScope.SheetContent(
    titleAlert: CharSequence,
    messageAlert: CharSequence,
    positiveButtonVisible: Boolean,
    positiveButtonEnabled: Boolean,
    positiveButtonText: String?,
    positiveButtonClick: () -> Unit,
) {
    // Only drawn in previews, where no sheet provides its own handle
    if (LocalInspectionMode.current) {
        CommonBottomSheetDragHandle()
    }
    // Children are centered and spaced 16dp apart, with 16dp side padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.failure_icon),
            contentDescription = null,
        )

        // Building an AnnotatedString from the CharSequence keeps the spans of a title passed in
        // as an AnnotatedString, while a plain String becomes unstyled text.
        val titleAnnotatedString = buildAnnotatedString {
            append(titleAlert)
        }
        Text(
            text = titleAnnotatedString,
            color = RtaOneTheme.colors.error,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.subheadBold,
        )

        val messageAnnotatedString = buildAnnotatedString {
            append(messageAlert)
        }
        // An empty message still produces a Text node, so its line and surrounding spacing remain.
        Text(
            text = messageAnnotatedString,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.caption1Regular,
        )

        if (positiveButtonVisible) {
            // A null positiveButtonText gives the button an empty label.
            RtaPrimaryButtonLayout(
                onClicked = positiveButtonClick,
                isEnable = positiveButtonEnabled,
                text = positiveButtonText ?: "",
            )
        } else {
            // Without a button, this 20dp gap leaves space at the bottom of the sheet.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@PreviewLightDark
@Composable
private fun SheetContent_Preview() {
    // Supplies the ColumnScope receiver that SheetContent needs outside a sheet. Inspection mode
    // also makes SheetContent draw its own drag handle.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SheetContent(
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = "Error Message Body",
            positiveButtonVisible = true,
            positiveButtonEnabled = true,
            positiveButtonText = "OK",
            positiveButtonClick = {},
        )
    }
}
