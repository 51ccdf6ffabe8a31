/*
 * Shows a modal bottom sheet that reports a status with an image, a colored title, a message and
 * one button. The public composable passes visibility and dismissal to CommonModalBottomSheet and
 * fills it with the private SheetContent. SheetContent is an extension on ColumnScope, so it can
 * only be called where a column scope exists: inside the sheet's content lambda or the previews'
 * wrapping Column. The status supplies the title color and, by default, the image. The previews
 * call SheetContent directly, which renders the layout without any sheet around it.
 */
package com.cysaria.common.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonBottomSheetDragHandle
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * Default values are evaluated in parameter order at each call, so icon can read status and
 * buttonClick can capture onDismissRequest because both are declared earlier. Without an explicit
 * buttonClick, pressing the button does the same as dismissing the sheet.
 */
@Composable
fun CommonInfoBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    status: InfoSheetStatus,
    icon: Int = status.icon,
    titleAlert: CharSequence,
    messageAlert: CharSequence,
    messageAlertTextAlign: TextAlign = TextAlign.Center,
    buttonText: String = stringResource(R.string.common_close),
    buttonClick: () -> Unit = { onDismissRequest() },
) {
    // The same onDismissRequest is given to the sheet here and, by default, to the button.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest,
    ) {
        // The button is always visible and enabled from this entry point, so only direct callers
        // of SheetContent, such as the previews, can change those two flags.
        SheetContent(
            status = status,
            icon = icon,
            titleAlert = titleAlert,
            messageAlert = messageAlert,
            messageAlertTextAlign = messageAlertTextAlign,
            buttonVisible = true,
            buttonEnabled = true,
            buttonText = buttonText,
            buttonClick = buttonClick
        )
    }
}

@Composable
private fun ColumnScope.SheetContent(
    status: InfoSheetStatus,
    icon: Int,
    titleAlert: CharSequence,
    messageAlert: CharSequence,
    messageAlertTextAlign: TextAlign,
    buttonVisible: Boolean,
    buttonEnabled: Boolean,
    buttonText: String,
    buttonClick: () -> Unit
) {
    // The drag handle is drawn here only in previews
    if (LocalInspectionMode.current) CommonBottomSheetDragHandle()
    // Each child below is separated by 16dp, centered horizontally, and inset 16dp from both
    // sides.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the image as decorative for accessibility services, and
        // the size is fixed at 116 by 87 dp whatever the drawable's own size.
        Image(
            painterResource(icon),
            null,
            modifier = Modifier.width(116.dp).height(87.dp)
        )
        // Building an AnnotatedString from the CharSequence keeps the spans when titleAlert is
        // itself an AnnotatedString, while a plain String becomes unstyled text. The status color
        // is applied over the bold style.
        Text(
            text = buildAnnotatedString { append(titleAlert) },
            color = status.color,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.bodyBold
        )
        // The text fills the full width so that messageAlertTextAlign takes effect. For example,
        // the previews pass Start for long messages so that the lines stay left-aligned instead of
        // centered.
        Text(
            text = buildAnnotatedString { append(messageAlert) },
            textAlign = messageAlertTextAlign,
            modifier = Modifier
                .fillMaxWidth(),
            style = RtaOneTheme.typography.subheadRegular
        )
        if (buttonVisible) {
            // The top padding adds to the column's 16dp spacing, so the button sits 32dp below the
            // message.
            RtaOneTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            ) {
                PrimaryOutlineButton(
                    onClick = buttonClick,
                    enabled = buttonEnabled,
                    text = buttonText,
                )
            }
        }
        // Together with the 16dp arrangement gap, this leaves 20dp below the button.
        Spacer(Modifier.height(4.dp))
    }
}

@Composable
@Preview(showSystemUi = true)
private fun SheetContent_Maintenance_Preview() {
    // The Column gives SheetContent its required ColumnScope, and the empty trailing lambda serves
    // as buttonClick. Inspection mode is on in previews, so the drag handle is drawn.
    Column {
        SheetContent(
            status = InfoSheetStatus.MAINTENANCE,
            icon = InfoSheetStatus.MAINTENANCE.icon,
            titleAlert = "Service Temporarily Unavailable",
            messageAlert = "This service is currently under maintenance but will be back soon. Thanks for your patience!",
            messageAlertTextAlign = TextAlign.Center,
            buttonVisible = true,
            buttonEnabled = true,
            buttonText = "Close"
        ) {}
    }
}

@Composable
@Preview(showSystemUi = true)
private fun SheetContent_Warning_Preview() {
    Column {
        SheetContent(
            status = InfoSheetStatus.WARNING,
            icon = InfoSheetStatus.WARNING.icon,
            titleAlert = "Service Update",
            messageAlert = "This service is currently under maintenance but will be back soon. Thanks for your patience!",
            messageAlertTextAlign = TextAlign.Center,
            buttonVisible = true,
            buttonEnabled = true,
            buttonText = "Close"
        ) {}
    }
}

@Composable
@Preview(showSystemUi = true)
private fun SheetContent_Info_Preview() {
    Column {
        SheetContent(
            status = InfoSheetStatus.INFO,
            icon = InfoSheetStatus.INFO.icon,
            titleAlert = "Announcement / Information",
            messageAlert = "Dear Customer, We apologize for the inconvenience and would like to inform you that we " +
                "are currently experiencing a disruption in our licensing services. " +
                "Therefore, we request you to use the licensing services on the Dubai Drive app with the " +
                "same user name and password.",
            messageAlertTextAlign = TextAlign.Start,
            buttonVisible = true,
            buttonEnabled = true,
            buttonText = "Close"
        ) {}
    }
}

@Composable
@Preview(showSystemUi = true)
private fun SheetContent_Error_Preview() {
    Column {
        SheetContent(
            status = InfoSheetStatus.ERROR,
            icon = InfoSheetStatus.ERROR.icon,
            titleAlert = "Service Disruption",
            messageAlert = "Dear Customer, We apologize for the inconvenience and would like to inform you that we " +
                "are currently experiencing a disruption in our licensing services. " +
                "Therefore, we request you to use the licensing services on the Dubai Drive app with the same user name and password.",
            messageAlertTextAlign = TextAlign.Start,
            buttonVisible = true,
            buttonEnabled = true,
            buttonText = "Close"
        ) {}
    }
}

@Composable
@Preview(showSystemUi = true)
private fun Sheet_Usage_Preview() {
    // Only the required arguments are given, so the image comes from the status, the label comes
    // from the close string resource, and a click calls the empty onDismissRequest.
    CommonInfoBottomSheet(
        isSheetVisible = true,
        onDismissRequest = {},
        status = InfoSheetStatus.MAINTENANCE,
        titleAlert = "Service Temporarily Unavailable",
        messageAlert = "This service is currently under maintenance but will be back soon. Thanks for your patience!"
    )
}
